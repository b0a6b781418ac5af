/*
 * Lists health records as rows showing symptom, treatment and add date, one row for each
 * HealthRecord in the list given to the constructor. onCreateViewHolder inflates clinic_row with
 * the adapter's own context into a ClinicViewHolder, and onBindViewHolder copies the three strings
 * into it. The list is read on every bind, so edits to it show once the caller notifies the
 * adapter. Ids and view types both equal the position.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.health.HealthRecord;

import java.util.List;

public class ClinicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<HealthRecord> clinics;

    public ClinicAdapter(Context context , List<HealthRecord> clinics) {
        this.context = context;
        this.clinics = clinics;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return clinics.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClinicViewHolder clinicViewHolder = (ClinicViewHolder) holder;
        // Indexes the list directly with the bound position; the record's strings are shown
        // unchanged, with no date formatting applied to getAddDate.
        HealthRecord clinic = clinics.get(position);

        clinicViewHolder.symptomsView.setText(clinic.getSymptom());
        clinicViewHolder.treatmentView.setText(clinic.getTreatment());
        clinicViewHolder.dateView.setText(clinic.getAddDate());

        clinicViewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks have no action
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClinicViewHolder clinicViewHolder;
        View v = LayoutInflater.from(context)
                .inflate(R.layout.clinic_row, parent, false);
        clinicViewHolder = new ClinicViewHolder(v);
        return clinicViewHolder;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow list slots rather than particular records.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row it was
        // created for.
        return position;
    }

    /**
     * Finds the three text views once per holder; rowView is the inflated root, which receives the
     * row click listener.
     */
    private class ClinicViewHolder extends RecyclerView.ViewHolder {

         TextView treatmentView;
         TextView symptomsView;
         TextView dateView;
         RelativeLayout layout;
         View rowView;

        private ClinicViewHolder(View itemView) {
            super(itemView);
            treatmentView = itemView.findViewById(R.id.treatment);
            symptomsView = itemView.findViewById(R.id.symptums);
            dateView = itemView.findViewById(R.id.add_on_date);
            layout = itemView.findViewById(R.id.prelMain);
            rowView = itemView;
        }
    }
}
