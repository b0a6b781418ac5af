/*
 * A screen that lists the shared materials for one subject, read from the local material store,
 * and lets the user narrow that list by title search or by a month or teacher filter panel. Every
 * narrowing step rebuilds filteredMaterials in place from allMaterials; the list adapter was given
 * that same list, so each change is followed by notifyDataSetChanged. Tapping a material opens a
 * dialog with its link and attachments, and if the material is unread a view request is sent whose
 * success marks it read both in storage and in memory.
 */
package com.quaradex.parent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.adapter.AttachmentAdapter2;
import com.quaradex.parent.adapter.SharedMaterialAdapter;
import com.quaradex.parent.api.FilterOption;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Materials.Material;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.Materials.SubjectMaterial;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.DividerDecoration;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class DocSharingSubFragment extends BaseFragment implements View.OnClickListener, SharedMaterialAdapter.OnMaterialClickListener {
    public LinearLayout filterLayout;
    /**
     * Full set for the subject as loaded once in onCreateView; search and filter passes read from
     * it and never modify it.
     */
    private List<Material> allMaterials;
    private SharedMaterialAdapter materialAdapter;
    private RecyclerView materialList;
    private Student student;
    SweetAlertDialog loadingDialog4;
    /**
     * Handed to SharedMaterialAdapter by reference, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Material> filteredMaterials = new ArrayList<>();
    private DialogPlus dialog;
    private EditText searchText;
    private ImageView monthFilterIcon, teacherFilterIcon;
    /**
     * Options shown in the filter panel; FilterAdapter holds this same list and writes checkbox
     * state into its entries, which applyFilter later reads.
     */
    private ArrayList<FilterOption> filterItems = new ArrayList<>();
    private RecyclerView filterItemList;
    private int filterType = 0;// 0 for month 1 for teacher

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.doc_sharing_sub_fragment, container, false);

        // The SUBJECT argument is JSON for a SubjectMaterial; its subject id and own id select the
        // rows to load, and the visible list starts as a full copy of them.
        if (getArguments().containsKey("SUBJECT")) {
            SubjectMaterial material = new Gson().fromJson(getArguments().getString("SUBJECT"), SubjectMaterial.class);
            allMaterials = new MaterialRepository(getActivity()).getAllMaterail(material.getSubject_id(), material.getId());
            if (allMaterials != null) {
                filteredMaterials.addAll(allMaterials);
            }

        }
        filterLayout = rootView.findViewById(R.id.filterLayout);
        searchText = rootView.findViewById(R.id.searchText);

        // The selected student is the saved index into the app's student list, falling back to
        // index 0 when nothing is saved.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        loadingDialog4 = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setContentText("Loading").setTitleText(getString(R.string.app_name));
        rootView.findViewById(R.id.filterIcn).setOnClickListener(this);
        materialList = rootView.findViewById(R.id.assignmentList);
        materialList.setLayoutManager(new LinearLayoutManager(getActivity()));
        materialList.setHasFixedSize(true);
        DividerDecoration dd = new DividerDecoration(getActivity(), getResources().getDrawable(R.drawable.lne_divider_grey));
        materialList.addItemDecoration(dd);

        filterItemList = rootView.findViewById(R.id.filterItemList);
        filterItemList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterItemList.setHasFixedSize(true);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both title and query are lowercased, so the match ignores case; an empty query
                // matches every title and restores the full list, discarding any month or teacher
                // filter.
                filterByTitle(s.toString().toLowerCase(), 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rootView.findViewById(R.id.filterIcn).setOnClickListener(this);
        rootView.findViewById(R.id.clearFilter).setOnClickListener(this);
        rootView.findViewById(R.id.applyFilter).setOnClickListener(this);
        monthFilterIcon = rootView.findViewById(R.id.monthFilter);
        monthFilterIcon.setOnClickListener(this);
        teacherFilterIcon = rootView.findViewById(R.id.teacherFilter);
        teacherFilterIcon.setOnClickListener(this);
        materialAdapter = new SharedMaterialAdapter(getActivity(), filteredMaterials, this);
        materialList.setAdapter(materialAdapter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Closes an open material dialog so it does not outlive the fragment's view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onMaterialClick(Material material) {
        // Only unread materials trigger the request; errors are swallowed, so a failed call leaves
        // the material unread and a later tap tries again.
        if (!material.isView()) {
            Subscription s = RxRequestHelper.executeRequest(apiService.viewReferenceMaterial("view", student.getStudentId(), material
                            .getDocument_id(), "android",
                    AppHelper.getVersionName(getActivity()), PrefsUtil.getString2("ACDM_YEAR", "", getActivity())), response -> markMaterialViewed(material,
                    response), error -> {
            });
            // Kept in the inherited subscriptions collection so it can be tracked with the
            // fragment's other requests.
            subscriptions.add(s);
        }
        ViewHolder dl = new ViewHolder(R.layout.document_dialog);
        dialog = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(R.drawable.rounded_diolague)
                .setContentHolder(dl)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((builder, v) -> {
                    int id = v.getId();

                    switch (id) {
                        // The link opens in WebviewActivity and the dialog closes; Cancel only
                        // closes it.
                        case R.id.openLink:
                            Log.e("Button Id : ", "openLink");
                            Log.d("Attachment URL :: ", material.getLink());
                            startActivity(WebviewActivity.createIntent(getActivity(), material
                                    .getLink(), "d"));
                            builder.dismiss();
                            break;
                        case R.id.tv_cancel:
                            builder.dismiss();
                            break;
                    }

                }).setCancelable(true)
                .create();


        ((TextView) dialog.findViewById(R.id.textTitle)).setText(material.getTitle());
        ((TextView) dialog.findViewById(R.id.textDesc)).setText(material.getDiscription());
        TextView linkTx = (TextView) dialog.findViewById(R.id.openLink);
        View linkView = dialog.findViewById(R.id.viewLink);
        // With no link, both the link text and its accompanying view are hidden so the dialog
        // shows no empty row.
        if (TextUtils.isEmpty(material.getLink())) {
            linkTx.setVisibility(View.GONE);
            linkView.setVisibility(View.GONE);
        }
        RecyclerView attchList = (RecyclerView) dialog.findViewById(R.id.attachlist);
        List<String> attachments;
        if (material.getAttachments() != null) {
            // Copied into a new list so that inserting the single attachment below does not change
            // the material's own list.
            attachments = new ArrayList<>(material.getAttachments());
        } else {
            attachments = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(material.getAttachment())) {
            // The single attachment goes first; for example attachments [b, c] with attachment a
            // give [a, b, c] to AttachmentAdapter2.
            attachments.add(0, material.getAttachment());
        }
        attchList.setLayoutManager(new LinearLayoutManager(getActivity()));
        attchList.setAdapter(new AttachmentAdapter2(getActivity(), attachments,
                NDKFiles.getBaseUrl() + "api/dl/d/", "d"));
        dialog.show();

    }

    /**
     * Runs only when response.isSuccessful() holds. It updates both the stored row and the in-memory object,
     * so the list shows the new status without reloading.
     */
    private void markMaterialViewed(Material material, Response response) {
        // Updating the stored row keeps the read state after reload, and setting the same object
        // that sits in the lists lets notifyDataSetChanged show it at once.
        if (response.isSuccessful()) {
            MaterialRepository repository = new MaterialRepository(getActivity());
            repository.setView(material.getId(), true);
            material.setView(true);
            materialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every keystroke; the filterType argument is not read, and the result is built from
     * allMaterials in their stored order.
     */
    public void filterByTitle(String query, int filterType) {
        filteredMaterials.clear();
        for (int i = 0; i < allMaterials.size(); i++) {
            if (allMaterials.get(i).getTitle().toLowerCase().contains(query)) {
                filteredMaterials.add(allMaterials.get(i));
            }
        }

        materialAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filterIcn:
                // The panel is populated only on its first opening or after a clear, so checked
                // options survive closing and reopening it.
                if (filterItems.size() == 0) {
                    populateFilterItems(filterType);
                }
                filterLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.monthFilter:
                teacherFilterIcon.setImageResource(R.drawable.teacher_inactive);
                monthFilterIcon.setImageResource(R.drawable.month_active);
                // Switching to month or teacher rebuilds the options for that kind, which drops
                // every check made before.
                filterType = 0;
                populateFilterItems(filterType);
                break;
            case R.id.teacherFilter:
                teacherFilterIcon.setImageResource(R.drawable.teacher_active);
                monthFilterIcon.setImageResource(R.drawable.month_inactive);
                filterType = 1;
                populateFilterItems(filterType);
                break;
            case R.id.clearFilter:
                // Resets the panel to month mode and empties the options so the next opening
                // rebuilds them, then restores the full list.
                filterLayout.setVisibility(View.GONE);
                teacherFilterIcon.setImageResource(R.drawable.teacher_inactive);
                monthFilterIcon.setImageResource(R.drawable.month_active);
                filterType = 0;
                filterItems.clear();
                filteredMaterials.clear();
                filteredMaterials.addAll(allMaterials);
                materialAdapter.notifyDataSetChanged();
                break;

            case R.id.applyFilter:
                // Keeps every material whose month, or teacher name in mode 1, equals a checked
                // option, by exact and case-sensitive comparison. Results are grouped by option
                // order: checking April then March yields all April rows and then all March rows.
                // Options are distinct, so no material is added twice; if nothing is checked the
                // list ends up empty.
                filteredMaterials.clear();
                Log.i("Filter Type : ", String.valueOf(filterType));
                for (int a = 0; a < filterItems.size(); a++) {
                    if (filterItems.get(a).isChecked()) {
                        for (int z = 0; z < allMaterials.size(); z++) {
                            if (filterType == 0) {
                                if (allMaterials.get(z).getMonth().equals(filterItems.get(a).getFilterItem())) {
                                    Log.i("Filter Value : ", allMaterials.get(z).getMonth());
                                    Log.i("Filter Compare : ", filterItems.get(a).getFilterItem());
                                    filteredMaterials.add(allMaterials.get(z));
                                }
                            } else {
                                if (allMaterials.get(z).getFull_name().equals(filterItems.get(a).getFilterItem())) {
                                    Log.i("Filter Value : ", allMaterials.get(z).getFull_name());
                                    Log.i("Filter Compare : ", filterItems.get(a).getFilterItem());
                                    filteredMaterials.add(allMaterials.get(z));
                                }
                            }
                        }
                    }
                }
                materialAdapter.notifyDataSetChanged();
                filterLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Builds one option per distinct month or teacher name, in the order each value first appears
     * in allMaterials; for months [Jan, Feb, Jan] it yields Jan and Feb. New options start
     * unchecked, and the panel's list gets a fresh adapter each time.
     */
    private void populateFilterItems(int filterType) {
        filterItems.clear();
        List<String> filter = new ArrayList<>();
        for (int i = 0; i < allMaterials.size(); i++) {
            FilterOption option = new FilterOption();
            if (filterType == 0) {
                // A value counts as already listed if it equals one of the values
                // added so far.
                if (!filter.contains(allMaterials.get(i).getMonth())) {
                    option.filterItem = allMaterials.get(i).getMonth();
                    filter.add(allMaterials.get(i).getMonth());
                    filterItems.add(option);
                }
            } else {
                if (!filter.contains(allMaterials.get(i).getFull_name())) {
                    option.filterItem = allMaterials.get(i).getFull_name();
                    filter.add(allMaterials.get(i).getFull_name());
                    filterItems.add(option);
                }
            }
        }
        FilterAdapter adapter = new FilterAdapter(getActivity(), filterItems);
        filterItemList.setAdapter(adapter);
    }

    /**
     * Binds each FilterOption to a checkbox row and mirrors the checkbox state back into that
     * option.
     */
    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private ArrayList<FilterOption> items;

        public FilterAdapter(Context context, ArrayList<FilterOption> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            // The row shows the option's value as the checkbox label.
            filterHolder.checkBox.setText(items.get(position).getFilterItem());
            // The listener is replaced before setChecked is called; otherwise setChecked on a
            // recycled row would fire the listener left from its previous position and overwrite
            // that option's state.
            filterHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Captures the bind position, which is valid as long as the option list is not
                    // changed while the rows are shown.
                    items.get(position).setChecked(b);
                }
            });
            filterHolder.checkBox.setChecked(items.get(position).isChecked());

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View filterView = LayoutInflater.from(context).inflate(R.layout.filter_item_row, parent, false);
            return new FilterViewHolder(filterView);
        }

        class FilterViewHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;

            public FilterViewHolder(@NonNull View itemView) {
                super(itemView);
                // The row layout must contain a CheckBox with id itemChecked; onBindViewHolder
                // uses it without checking.
                checkBox = itemView.findViewById(R.id.itemChecked);
            }
        }
    }

}
