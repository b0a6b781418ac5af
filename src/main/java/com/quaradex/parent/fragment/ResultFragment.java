/*
 * Shows the exam subject marks passed in the "data" argument in a list with dividers, above an
 * overall Pass or Fail label that the subject scores decide.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.ResultAdapter;
import com.quaradex.parent.api.ExamMarksResponse;
import com.quaradex.parent.utils.DividerDecoration;

import java.util.ArrayList;

public class ResultFragment extends Fragment {
    RecyclerView resultList;
    TextView resultText;
    ArrayList<ExamMarksResponse.SubjectMark> scores;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.result_fragment, container, false);
        // The "data" argument must be present.
        scores = getArguments().getParcelableArrayList("data");
        resultList = v.findViewById(R.id.resultRecyclerView);
        resultText = v.findViewById(R.id.examResult);
        String result = "Pass";
        // A subject fails with zero marks or below 40 percent
        for (int i = 0; i < scores.size(); i++) {
            // Integer division truncates: 30 of 80 gives 3000/80 = 37, so Fail; 40 of 100 gives
            // exactly 40, so Pass. A maximum of 0 skips the percentage test. Non-numeric strings
            // throw NumberFormatException.
            if (Integer.parseInt(scores.get(i).getTheory()) == 0 ||
                    (Integer.parseInt(scores.get(i).getTheoryMark()) > 0 &&
                            (Integer.parseInt(scores.get(i).getTheory()) * 100) / Integer.parseInt(scores.get(i).getTheoryMark()) < 40)) {
                // Once one subject fails the result stays Fail; nothing resets it.
                result = "Fail";
            }
        }
        resultText.setText(result);
        resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultList.addItemDecoration(new DividerDecoration(getActivity(), getResources().getDrawable(R.drawable.divider_result)));
        resultList.setHasFixedSize(true);
        ResultAdapter resultAdapter = new ResultAdapter(getActivity(), scores);
        resultList.setAdapter(resultAdapter);
        return v;
    }
}
