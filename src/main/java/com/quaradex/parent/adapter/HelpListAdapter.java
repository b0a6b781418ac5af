/*
 * Backs an expandable list of help videos. Groups are video categories, and each group's children
 * are looked up in a map keyed by the category object. A child row shows the video's title, a
 * description cut to four lines with a See More link, the added date, and a thumbnail fetched from
 * the video ID. Tapping the play icon sends the ID to onVideoClicked, and the See More link sends
 * the description to onLinkClicked. Group rows rotate an arrow when their expansion changes, and
 * addSeeMoreLink truncates after layout while buildSeeMoreSpan turns the appended phrase into a
 * link.
 */
package com.quaradex.parent.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaradex.parent.R;
import com.quaradex.parent.model.video.VideoCategory;
import com.quaradex.parent.model.video.VideoItem;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.UnderlineLinkSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HelpListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Per group position, whether the arrow was last rotated to the expanded angle. getGroupView
     * compares it with isExpanded so the arrow animates only when the state flips, not on every
     * redraw.
     */
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();
    private List<VideoCategory> groups;
    private HelpActionListener listener;
    /**
     * Lookups use the category object as key, so they rely on VideoCategory's equals and hashCode
     * matching the objects in groups.
     */
    private HashMap<VideoCategory, List<VideoItem>> childrenByGroup;

    public interface HelpActionListener {
        void onVideoClicked(String videoId);

        void onLinkClicked(String link);
    }

    public HelpListAdapter(Context context, List<VideoCategory> groups, HashMap<VideoCategory, List<VideoItem>> children, HelpActionListener listener) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = children;
        this.listener = listener;

        // Every group starts collapsed, so the first draw of an expanded group plays the expand
        // animation.
        for (int i = 0; i < this.groups.size(); i++) {
            this.expandedGroups.append(i, false);
        }
    }

    /**
     * Makes the first occurrence of spanableText clickable; if the phrase is absent, the text is
     * returned without a link. With viewMore true, a tap hands link to the listener. With viewMore
     * false, a tap restores the full text saved in the view's tag and truncates again with ".. See
     * More" as a forwarding link.
     */
    private SpannableStringBuilder buildSeeMoreSpan(Spanned spanText, final AppCompatTextView tv, final int maxLine, final String spanableText, final boolean viewMore, final String link) {
        String strITVO = spanText.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanText);

        if (strITVO.contains(spanableText)) {
            ssb.setSpan(new UnderlineLinkSpan(false) {
                @Override
                public void onClick(View widget) {
                    if (viewMore) {
                        listener.onLinkClicked(link);
                    } else {
                        // Setting the same layout params requests a new layout, so the listener
                        // that addSeeMoreLink registers below runs on the next layout pass.
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        addSeeMoreLink(tv, maxLine, ".. " + "See More", true, link);
                    }
                }
            }, strITVO.indexOf(spanableText), strITVO.indexOf(spanableText) + spanableText.length(), 0);
        }
        return ssb;

    }

    private void rotateToCollapsed(View arrowView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation",
                LanguageHelper.getLanguage2(context).equals("ar") ? -90f : 90f, 0f);
        animator.setDuration(200);
        animator.start();
    }

    private void rotateToExpanded(View arrowView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation",
                0f, LanguageHelper.getLanguage2(context).equals("ar") ? -90f : 90f);
        animator.setDuration(200);
        animator.start();
    }

    // Once laid out, cuts the text after maxLine lines and appends a clickable spanableText.
    public void addSeeMoreLink(final AppCompatTextView tv, final int maxLine, final String spanableText, final boolean viewMore, final String link) {

        // The untruncated text is saved in the tag only the first time, so later calls, including
        // the one after a See More tap, can still restore the full text.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        // Line counts and line ends are only known after layout, so the work waits for the next
        // global layout pass.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String text;
                Log.e("Max Line : ", "" + maxLine);
                Log.e("Total Line : ", "" + tv.getLineCount());
                // The listener is removed first so the truncation runs once per call; the setText
                // calls below trigger new layouts that would otherwise truncate again.
                tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineEndIndex;
                // maxLine 0 keeps only the first line. A positive maxLine applies only when the
                // text has more lines than that, so short text is left alone.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;

                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            buildSeeMoreSpan(Html.fromHtml(tv.getText().toString()), tv, maxLine, spanableText, viewMore, link), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() > maxLine) {
                    // getLineEnd takes a zero-based line index, so maxLine 4 uses index 3, the end
                    // of the fourth line.
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // Keeps enough characters that the appended phrase roughly replaces the end of
                    // the last kept line. For a line end of 200 and "See More" (8 characters), 193
                    // characters are kept, then " See More" is added, giving 202.
                    text = tv.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;

                    tv.setText(text);
                    // LinkMovementMethod is what lets the clickable span receive taps.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            buildSeeMoreSpan(Html.fromHtml(tv.getText().toString()), tv, maxLine, spanableText, viewMore, link), TextView.BufferType.SPANNABLE);

                }
            }
        });

    }


    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // If the category has no entry in the map, get returns null and the second lookup throws.
        return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        // All ids are 0 and hasStableIds returns false, so the list does not depend on ids.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, final int childPosititon,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final VideoItem child = (VideoItem) getChild(groupPosition, childPosititon);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, which is why InflateParams is suppressed; root layout
            // attributes that need a parent are not applied.
            convertView = infalInflater.inflate(R.layout.row_help_child, null);
        }

        AppCompatTextView tvTitle = convertView.findViewById(R.id.tv_title);
        AppCompatTextView tvDescription = convertView.findViewById(R.id.tv_desc);
        TextView tvDate = convertView.findViewById(R.id.tv_date);
        AppCompatImageView imgThumb = convertView.findViewById(R.id.img_thumb);
        AppCompatImageView imgInternal = convertView.findViewById(R.id.img_play);
        ProgressBar mProgressbar = convertView.findViewById(R.id.mProgress);
        ConstraintLayout layoutChild = convertView.findViewById(R.id.layout_main);

        tvTitle.setText(child.getName());
        tvDescription.setText(child.getDescription());
        // The description itself is passed as the link, so a See More tap hands the full
        // description to onLinkClicked.
        addSeeMoreLink(tvDescription, 4, "See More", true, child.getDescription());
        SimpleDateFormat outFormat = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        String monthInText = "";
        // On a parse failure the date view is set to an empty string.
        try {
            date = inFormat.parse(child.getAddedDate());
            monthInText = outFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvDate.setText(monthInText);

        // The thumbnail address is built from the video ID, and the progress bar stays visible
        // until Glide reports either outcome.
        Glide.with(context)
                .load("http://img.youtube.com/vi/" + child.getVideoId() + "/2.jpg")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        mProgressbar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to put the error drawable or the loaded
                        // image into the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressbar.setVisibility(View.GONE);
                        // This is the only place the play icon is made visible.
                        imgInternal.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .apply(new RequestOptions().error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imgThumb);

        imgInternal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoClicked(child.getVideoId());
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The map's size, not the groups list, decides how many groups are shown.
        return this.childrenByGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final VideoCategory parentObject = (VideoCategory) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_help_parent, null);
        }

        AppCompatTextView textView = convertView.findViewById(R.id.tv_title);
        textView.setText(parentObject.getName());

        AppCompatImageView imgArrow = convertView.findViewById(R.id.img_arrow);
        // Animate only when what the list reports differs from what was last drawn for this group,
        // then record the new state.
        if (isExpanded && !expandedGroups.get(groupPosition)) {
            rotateToExpanded(imgArrow);
            expandedGroups.put(groupPosition, true);
        } else if (!isExpanded && expandedGroups.get(groupPosition)) {
            rotateToCollapsed(imgArrow);
            expandedGroups.put(groupPosition, false);
        }

        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; interaction goes through the play icon and the See More
        // link.
        return false;
    }
}
