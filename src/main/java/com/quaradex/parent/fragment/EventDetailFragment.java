/*
 * Displays an event's detail, passed as an HTML string in the "detail" argument, in a single
 * TextView.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaradex.parent.R;

public class EventDetailFragment extends Fragment {

    public EventDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_detail_fragment, container, false);

        String detail = getArguments().getString("detail");


        TextView textView = view.findViewById(R.id.detailText);
        // toString() keeps only the text of the parsed HTML, dropping links and styling.
        textView.setText(Html.fromHtml(detail).toString());

        return view;
    }
}
