/*
 * Drives a list of payable fee items where the user ticks rows and may edit the amount to pay,
 * while related rows are kept consistent. Each FeeItem has a due amount and a note holding the
 * amount to pay. It also has a paid flag (the tick), a selected flag that allows editing, a type
 * and a code; balance rows use the codes ob-tuition, ob-transport and ob-other. Ticks go through
 * onFeeCheckChanged and saved edits through onFeeAmountSaved, and both change the caller's list in
 * place. Then refreshOverpaidFlags nets credits against positive amounts per group and marks which
 * balance rows may be edited. Finally the whole list is rebound and the listener is told, and
 * onBindViewHolder only reads the resulting flags.
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.fees.FeeItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FeesSubItemAdapter extends RecyclerView.Adapter<FeesSubItemAdapter.FeeItemViewHolder> {
    private Context context;
    private List<FeeItem> feeTerms;
    private OnFeesChangedListener changeListener;

    /**
     * These values are compile-time constants because they serve as case labels in the switch
     * statements below. switch and equals compare exactly, unlike the equalsIgnoreCase checks
     * elsewhere.
     */
    private final String feeTypeDeposit = "deposit";
    private final String feeTypeBalance = "balance";
    private final String feeTypeTuition = "tuition";
    private final String feeTypeEmi = "emi";
    private final String feeTypeTransport = "transport";
    private final String feeTypeOther = "other";
    private final String feeTypeMiscellaneous = "miscellaneous";
    private final String feeTypeAdditional = "additional";

    /**
     * Codes of the opening-balance rows, whose type is "balance"; each fee group maps to one of
     * these codes.
     */
    private final String obTuitionKey = "ob-tuition";
    private final String obTransportKey = "ob-transport";
    private final String obOtherKey = "ob-other";

    /**
     * Groups used for cascading ticks and for netting. Tuition and emi share ob-tuition, transport
     * uses ob-transport, and other, miscellaneous and additional share ob-other. contains matches
     * exactly, and positive amounts of miscTypes count only when their obAllow is "yes".
     */
    private final List<String> tuitionTypes = new ArrayList<>(Arrays.asList(feeTypeTuition, feeTypeEmi));
    private final List<String> transportTypes = new ArrayList<>(Collections.singletonList(feeTypeTransport));
    private final List<String> otherTypes = new ArrayList<>(Arrays.asList(feeTypeOther, feeTypeMiscellaneous, feeTypeAdditional));
    private final List<String> miscTypes = new ArrayList<>(Arrays.asList(feeTypeMiscellaneous, feeTypeAdditional));

    /**
     * The list is stored by reference, so every change made here is visible to whoever holds the
     * same list.
     */
    public FeesSubItemAdapter(Context context, List<FeeItem> feeItems, OnFeesChangedListener listener) {
        this.context = context;
        this.feeTerms = feeItems;
        this.changeListener = listener;
    }

    @Override
    public FeeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeeItemViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_term_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeeItemViewHolder holder, int position) {
        FeeItem feeItem = feeTerms.get(position);
        holder.feeNameView.setText(feeItem.getTitle());
        // Shows the due fee; the note, which may differ after an edit, appears in the amount field
        // below.
        holder.amountView.setText(String.format(Locale.US, "KD %.3f", Float.valueOf(feeItem.getDueFee())));
        // Cleared first because only the branches that enable the amount field attach a new click
        // listener.
        holder.editView.setOnClickListener(null);

        // The tick decides whether the amount field is shown at all, and the selected flag decides
        // whether it can be enabled.
        if (feeItem.isPaid()) {
            holder.checkBox.setChecked(true);

            if (feeItem.isSelected()) {
                // An opening-balance row is editable only while refreshOverpaidFlags has flagged
                // it overdue, that is, while it holds the single positive amount counted for its
                // group.
                if (feeItem.getCode().equalsIgnoreCase(obTuitionKey) || feeItem.getCode().equalsIgnoreCase(obTransportKey) || feeItem.getCode().equalsIgnoreCase(obOtherKey)) {
                    if (feeItem.isOverdue()) {
                        holder.editView.setFocusable(true);
                        holder.editView.setEnabled(true);
                        holder.editView.setAlpha(1.0f);
                        holder.editView.setOnClickListener(v -> onEditFeeClicked(position, v));
                    } else {
                        holder.editView.setFocusable(false);
                        holder.editView.setEnabled(false);
                        holder.editView.setAlpha(0.5f);
                    }
                } else if (!otherTypes.contains(feeItem.getType()) && position < feeTerms.size() - 1 && feeItem.getType().equalsIgnoreCase(feeTerms.get(position + 1).getType()) && feeTerms.get(position + 1).isPaid()) {
                    holder.editView.setFocusable(false);
                    holder.editView.setEnabled(false);
                    holder.editView.setAlpha(0.5f);
                } else if (feeTypeDeposit.equalsIgnoreCase(feeItem.getType()) && countSelectedNonDeposit() > 0) {
                    holder.editView.setFocusable(false);
                    holder.editView.setEnabled(false);
                    holder.editView.setAlpha(0.5f);
                } else if (feeTypeOther.equalsIgnoreCase(feeItem.getType())) {
                    holder.editView.setFocusable(false);
                    holder.editView.setEnabled(false);
                    holder.editView.setAlpha(0.5f);
                } else {
                    holder.editView.setFocusable(true);
                    holder.editView.setEnabled(true);
                    holder.editView.setAlpha(1.0f);
                    holder.editView.setOnClickListener(v -> onEditFeeAltClicked(position, v));
                }
                holder.editView.setVisibility(View.VISIBLE);
                holder.editView.setText(feeItem.getNote());
            } else {
                holder.editView.setText(feeItem.getNote());
                holder.editView.setVisibility(View.VISIBLE);
                holder.editView.setFocusable(false);
                holder.editView.setEnabled(false);
                holder.editView.setAlpha(0.5f);
            }
        } else {
            holder.checkBox.setChecked(false);
            holder.editView.setVisibility(View.GONE);
        }

        // Rows with a negative due fee (credits) cannot be toggled by hand. They change only
        // through the cascades in onFeeCheckChanged and the netting in allocatePositiveAmounts.
        if (Float.parseFloat(feeTerms.get(position).getDueFee()) < 0) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setClickable(true);
        }

        holder.checkBox.setOnClickListener(v -> onFeeCheckChanged(position, v));
    }

    @Override
    public int getItemCount() {
        return feeTerms.size();
    }

    /**
     * Both edit entry points open the same dialog for the row.
     */
    private void onEditFeeClicked(int position, View view) {
        showEditDialog(position);
    }

    private void onEditFeeAltClicked(int position, View view) {
        showEditDialog(position);
    }

    /**
     * Flips the tapped row's tick, then cascades the new state to related rows. In every cascade a
     * row that is ticked or unticked has its note reset to its full due fee.
     */
    private void onFeeCheckChanged(int position, View view) {
        feeTerms.get(position).setPaid(!feeTerms.get(position).isPaid());
        String tappedFeeType = feeTerms.get(position).getType();
        String tappedFeeCode = feeTerms.get(position).getCode();

        // Ticking also ticks each earlier row that must be paid first: earlier rows of the same
        // type outside the other group, and the opening-balance row of the tapped row's group. For
        // example, ticking the third transport row ticks the first two and an earlier ob-transport
        // row.
        if (feeTerms.get(position).isPaid()) {
            if (position > 0) {
                for (int i = 0; i < position; i++) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeBalance)) {
                        // When the tapped row is itself a balance row, earlier balance rows with
                        // the same code are ticked.
                        if (feeTerms.get(i).getCode().equalsIgnoreCase(tappedFeeCode)) {
                            feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                            feeTerms.get(i).setPaid(true);
                        } else {
                            // The switch compares the type exactly, so a type that differs only in
                            // case ticks no balance row.
                            switch (tappedFeeType) {
                                case feeTypeTransport:
                                    if (feeTerms.get(i).getCode().equals(obTransportKey)) {
                                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                        feeTerms.get(i).setPaid(true);
                                    }
                                    break;

                                case feeTypeOther:
                                case feeTypeMiscellaneous:
                                case feeTypeAdditional:
                                    if (feeTerms.get(i).getCode().equals(obOtherKey)) {
                                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                        feeTerms.get(i).setPaid(true);
                                    }
                                    break;

                                case feeTypeTuition:
                                case feeTypeEmi:
                                    if (feeTerms.get(i).getCode().equals(obTuitionKey)) {
                                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                        feeTerms.get(i).setPaid(true);
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (!otherTypes.contains(feeTerms.get(i).getType())) {
                            if (feeTerms.get(i).getType().equalsIgnoreCase(tappedFeeType)) {
                                feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                feeTerms.get(i).setPaid(true);
                            }
                        }
                    }
                }
            }

            for (int i = 0; i < feeTerms.size(); i++) {
                // Tuition and emi exclude each other: ticking one unticks every row of the other.
                if (tappedFeeType.equalsIgnoreCase(feeTypeTuition)) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeEmi)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(false);
                    }
                }

                if (tappedFeeType.equalsIgnoreCase(feeTypeEmi)) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeTuition)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(false);
                    }
                }

                // Ticking any row whose type is not exactly "balance" ticks every opening-balance
                // row, of any group, whose due fee is above zero.
                if (!tappedFeeType.equals(feeTypeBalance)) {
                    if (feeTerms.get(i).getCode().equals(obTuitionKey) || feeTerms.get(i).getCode().equals(obTransportKey) || feeTerms.get(i).getCode().equals(obOtherKey)) {
                        if (Float.parseFloat(feeTerms.get(i).getDueFee()) > 0) {
                            feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                            feeTerms.get(i).setPaid(true);
                        }
                    }
                }

                // Deposit rows are ticked on any tap except one on an "other" row. Such a tap only
                // resets the deposit note and leaves its tick as it was.
                if (!tappedFeeType.equalsIgnoreCase(feeTypeOther)) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeDeposit)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(true);
                    }
                }

                if (tappedFeeType.equalsIgnoreCase(feeTypeOther)) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeDeposit)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                    }
                }

               // Ticking tuition also ticks every "other" row; unticking an "other" row, below,
               // unticks tuition in turn.
               if (tappedFeeType.equalsIgnoreCase(feeTypeTuition)) {
                    if (feeTerms.get(i).getType().equalsIgnoreCase(feeTypeOther)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(true);
                    }
                }
            }
        } else {
            feeTerms.get(position).setNote(feeTerms.get(position).getDueFee());
            int mSize = feeTerms.size();

            // Unticking an "other" row unticks every row whose type is exactly "tuition".
            if (tappedFeeType.equalsIgnoreCase(feeTypeOther)) {
                for (int i = 0; i < feeTerms.size(); i++) {
                    if (feeTerms.get(i).getType().equals(feeTypeTuition)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(false);
                    }
                }
            } else if (tappedFeeType.equalsIgnoreCase(feeTypeDeposit)) {
                for (int i = 0; i < feeTerms.size(); i++) {
                    if (!feeTerms.get(i).getType().equalsIgnoreCase(feeTypeOther)) {
                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                        feeTerms.get(i).setPaid(false);
                    }
                }
            } else {
                // Otherwise later dependent rows are unticked. For a balance row these are the
                // later rows of its group; for any other row, the later rows of the same type
                // outside the other group. For example, unticking the second of four emi rows
                // unticks the third and fourth.
                if (position < mSize) {
                    for (int i = position + 1; i < mSize; i++) {
                        switch (tappedFeeCode) {
                            case obTransportKey:
                                if (transportTypes.contains(feeTerms.get(i).getType())) {
                                    feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                    feeTerms.get(i).setPaid(false);
                                }
                                break;
                            case obOtherKey:
                                if (otherTypes.contains(feeTerms.get(i).getType())) {
                                    feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                    feeTerms.get(i).setPaid(false);
                                }
                                break;
                            case obTuitionKey:
                                if (tuitionTypes.contains(feeTerms.get(i).getType())) {
                                    feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                    feeTerms.get(i).setPaid(false);
                                }
                                break;
                            default:
                                if (!otherTypes.contains(feeTerms.get(i).getType())) {
                                    if (feeTerms.get(i).getType().equalsIgnoreCase(tappedFeeType)) {
                                        feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                        feeTerms.get(i).setPaid(false);
                                    }
                                }
                                break;
                        }
                    }
                }

                // Unticking an opening-balance row also unticks every row, in any position, that
                // is not an opening-balance row.
                if (tappedFeeCode.equals(obTuitionKey) || tappedFeeCode.equals(obTransportKey) || tappedFeeCode.equals(obOtherKey)) {
                    for (int i = 0; i < feeTerms.size(); i++) {
                        if (!feeTerms.get(i).getCode().equals(obTuitionKey) && !feeTerms.get(i).getCode().equals(obTransportKey) && !feeTerms.get(i).getCode().equals(obOtherKey)) {
                            feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                            feeTerms.get(i).setPaid(false);
                        }
                    }
                }
            }
        }

        // Runs after the cascade so that netting sees the final ticks and notes. The full rebind
        // then shows flags changed on rows other than the tapped one.
        refreshOverpaidFlags(tappedFeeType);

        notifyDataSetChanged();
        // Called last, so the listener sees a list that is already updated.
        changeListener.onFeesChanged();
    }

    /**
     * Applies the amount typed in the dialog to the row. Empty input restores the full due fee,
     * and amounts above the due fee are capped at it.
     */
    private void onFeeAmountSaved(AppCompatEditText editText, FeeItem feeItem, int position, DialogInterface dialog, int which) {
        String amount = editText.getText().toString().trim();

        if (!TextUtils.isEmpty(amount)) {
            // A bare or dangling point is padded before parsing: "." becomes "0", ".5" becomes
            // "0.5", and "5." becomes "5.0".
            if (amount.length() == 1 && amount.equalsIgnoreCase(".")) {
                amount = "0";
            } else if (amount.startsWith(".")) {
                amount = "0" + amount;
            } else if (amount.endsWith(".")) {
                amount = amount + "0";
            }

            // With a due fee of 100, typing 150 stores the due string itself, while typing
            // 12.34567 stores "12.346".
            float note = Float.parseFloat(amount);
            if (note > Float.parseFloat(feeItem.getDueFee())) {
                feeTerms.get(position).setNote(feeItem.getDueFee());
            } else {
                feeTerms.get(position).setNote(String.format(Locale.US, "%.3f", note));
            }
        } else {
            feeTerms.get(position).setNote(feeItem.getDueFee());
        }

        refreshOverpaidFlags(feeItem.getType());

        notifyDataSetChanged();
        changeListener.onFeesChanged();
    }

    // Offsets negative amounts of the group with its positive ones; returns how many positive items were counted.
    private int allocatePositiveAmounts(List<String> types, String obCode) {
        // Scans the ticked rows of one group, meaning its listed types plus the balance row with
        // the given code, in two passes. The first sums the positive notes; the second spends that
        // sum against negative notes in list order.
        float amount = 0;
        boolean hasNegatives = false;
        int positiveCount = 0;

        for (int i = 0; i < feeTerms.size(); i++) {
            String type = feeTerms.get(i).getType();
            String feeCode = feeTerms.get(i).getCode();

            if (feeTerms.get(i).isPaid()) {
                if ((type.equals(feeTypeBalance) && feeCode.equals(obCode)) || types.contains(type)) {
                    if (!TextUtils.isEmpty(feeTerms.get(i).getNote().trim())) {
                        float finalAmount = Float.parseFloat(feeTerms.get(i).getNote());
                        // A note of zero or less sets hasNegatives, though only notes below zero
                        // are changed in the second pass.
                        if (finalAmount > 0) {
                            if (miscTypes.contains(type)) {
                                // Miscellaneous and additional fees only count when overpayment is allowed.
                                String obAllow = feeTerms.get(i).getObAllow();
                                if (!TextUtils.isEmpty(obAllow)) {
                                    if (obAllow.equalsIgnoreCase("yes")) {
                                        amount = amount + finalAmount;
                                        positiveCount++;
                                    }
                                }
                            } else {
                                amount = amount + finalAmount;
                                positiveCount++;
                            }
                        } else {
                            hasNegatives = true;
                        }
                    }
                }
            }
        }

        // Each credit is cut to what the remaining sum can cover. With positives totalling 30 and
        // credits -50 then -20, the notes become -30.000 and 0.000. With positives of 100, both
        // credits are kept as -50.000 and -20.000 and 30 is left unspent.
        if (amount > 0) {
            if (hasNegatives) {
                for (int i = 0; i < feeTerms.size(); i++) {
                    String type = feeTerms.get(i).getType();
                    String feeCode = feeTerms.get(i).getCode();

                    if (feeTerms.get(i).isPaid()) {
                        if ((type.equals(feeTypeBalance) && feeCode.equals(obCode)) || types.contains(type)) {
                            if (!TextUtils.isEmpty(feeTerms.get(i).getNote().trim())) {
                                float finalAmount = Float.parseFloat(feeTerms.get(i).getNote());
                                if (finalAmount < 0) {
                                    if (amount > 0) {
                                        if (amount <= Math.abs(finalAmount)) {
                                            feeTerms.get(i).setNote(String.format(Locale.US, "%.3f", 0 - amount));
                                            amount = 0;
                                        } else {
                                            feeTerms.get(i).setNote(String.format(Locale.US, "%.3f", finalAmount));
                                            amount = amount + finalAmount;
                                        }
                                    } else {
                                        feeTerms.get(i).setNote("0.000");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no positive amount to offset, every ticked credit in the group is unticked and
            // its note reset to its due fee.
            for (int i = 0; i < feeTerms.size(); i++) {
                String type = feeTerms.get(i).getType();
                String feeCode = feeTerms.get(i).getCode();

                if (feeTerms.get(i).isPaid()) {
                    if ((type.equals(feeTypeBalance) && feeCode.equals(obCode)) || types.contains(type)) {
                        if (!TextUtils.isEmpty(feeTerms.get(i).getNote().trim())) {
                            if (Float.parseFloat(feeTerms.get(i).getNote()) < 0) {
                                feeTerms.get(i).setNote(feeTerms.get(i).getDueFee());
                                feeTerms.get(i).setPaid(false);
                            }
                        }
                    }
                }
            }
        }

        // refreshOverpaidFlags treats a count of exactly one as special.
        return positiveCount;
    }

    private void refreshOverpaidFlags(String obOtherCode) {
        // Nets each group in turn: tuition, then transport, then other.
        int positiveTuition = allocatePositiveAmounts(tuitionTypes, obTuitionKey);
        int positiveTransport = allocatePositiveAmounts(transportTypes, obTransportKey);
        int positiveOther = allocatePositiveAmounts(otherTypes, obOtherKey);

        Log.e("FeesSubItemAdapter", "positiveTuition:==>  " + positiveTuition);
        Log.e("FeesSubItemAdapter", "positiveTransport:==>  " + positiveTransport);
        Log.e("FeesSubItemAdapter", "positiveOther:==>  " + positiveOther);

        Log.e("FeesSubItemAdapter", "---------------:==>----------------");

        // The overdue flag is recomputed on every row from scratch. It is set only on an
        // opening-balance row with a positive note whose group counted exactly one positive ticked
        // amount, and onBindViewHolder makes exactly such a row editable. This check does not look
        // at the row's own tick.
        for (int i = 0; i < feeTerms.size(); i++) {
            feeTerms.get(i).setOverdue(false);
            String code = feeTerms.get(i).getCode();

            if (!TextUtils.isEmpty(feeTerms.get(i).getNote().trim())) {
                if (Float.parseFloat(feeTerms.get(i).getNote()) > 0) {
                    switch (code) {
                        case obTuitionKey:
                            if (positiveTuition == 1) {
                                feeTerms.get(i).setOverdue(true);
                            }
                            break;
                        case obTransportKey:
                            if (positiveTransport == 1) {
                                feeTerms.get(i).setOverdue(true);
                            }
                            break;
                        case obOtherKey:
                            if (positiveOther == 1) {
                                feeTerms.get(i).setOverdue(true);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Counts ticked rows whose type is not exactly "deposit"; onBindViewHolder locks a deposit's
     * amount while this count is above zero.
     */
    private int countSelectedNonDeposit() {
        int count = 0;

        for (int i = 0; i < feeTerms.size(); i++) {
            if (!feeTypeDeposit.equals(feeTerms.get(i).getType()))
                if (feeTerms.get(i).isPaid()) count++;
        }
        return count;
    }

    private void showEditDialog(int position) {
        FeeItem feeItem = feeTerms.get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be dismissed by back or outside taps; only SAVE changes the row, and
        // CANCEL leaves its note as it was.
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.fees_edit_dialog, null, false);
        AppCompatTextView feeNamesView = dialogView.findViewById(R.id.tvFeeNames);
        AppCompatTextView termAmountView = dialogView.findViewById(R.id.tvTermAmount);
        AppCompatEditText editText = dialogView.findViewById(R.id.editFees);
        feeNamesView.setText(feeItem.getTitle());
        termAmountView.setText(String.format(Locale.US, "KD %.3f", Float.valueOf(feeItem.getDueFee())));
        editText.setText(feeItem.getNote());
        builder.setView(dialogView);
        // The item and position are captured when the dialog opens and are used when SAVE is
        // pressed.
        builder.setPositiveButton("SAVE", (dialog, which) -> onFeeAmountSaved(editText, feeItem, position, dialog, which));
        builder.setNegativeButton("CANCEL", (dialog, which) -> { });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    class FeeItemViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView feeNameView, amountView, editView;
        CheckBox checkBox;

        private FeeItemViewHolder(View itemView) {
            super(itemView);
            // Holders are never returned to the pool, so each bound row keeps its own views and
            // listeners.
            this.setIsRecyclable(false);
            feeNameView = itemView.findViewById(R.id.tvFeeNames);
            amountView = itemView.findViewById(R.id.tvTermAmount);
            editView = itemView.findViewById(R.id.editFees);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Fired after each tick change or saved amount, once the list has been updated and rebound.
     */
    interface OnFeesChangedListener {
        void onFeesChanged();
    }
}
