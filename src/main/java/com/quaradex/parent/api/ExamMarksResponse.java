/*
 * Maps an exam reply: a details list of exam schedules beside status, message and status_code.
 * Each schedule has a title, a list of subjects with a date and start/end times, and a list of
 * per-subject mark records. Schedules implement the expandable-recycler Parent interface with
 * their subjects as children, so each shows as a collapsible header over its subject rows. Mark
 * records implement Parcelable, written and read field by field in one fixed order so they can
 * pass between Android components.
 */
package com.quaradex.parent.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExamMarksResponse {
    /**
     * Stays null when the "details" key is absent, so callers must null-check before iterating.
     */
    @Expose
    @SerializedName("details")
    private List<ExamSchedule> details = null;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @SerializedName("status_code")
    private int statusCode;

    public List<ExamSchedule> getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Static, unlike the other nested types, so the Parcelable CREATOR can build it without an
     * enclosing ExamMarksResponse.
     */
    public static class SubjectMark implements Parcelable {

        @Expose
        @SerializedName("subject")
        private String subject;

        @Expose
        @SerializedName("subject_title")
        private String subjectTitle;

        @Expose
        @SerializedName("meta_exam_id")
        private String examId;

        @Expose
        @SerializedName("meta_exam_date")
        private String examDate;

        @Expose
        @SerializedName("meta_start_time")
        private String startTime;

        @Expose
        @SerializedName("meta_end_time")
        private String endTime;

        /**
         * The meta_-prefixed mark fields and the plain theory, internal and practical fields
         * further down come from separate keys; nothing here derives one set from the other.
         */
        @Expose
        @SerializedName("meta_theory_mark")
        private String theoryMark;

        @Expose
        @SerializedName("meta_min_mark")
        private String minMark;

        @Expose
        @SerializedName("meta_internal_mark")
        private String internalMark;

        @Expose
        @SerializedName("meta_practical_mark")
        private String practicalMark;

        @Expose
        @SerializedName("meta_practical_min")
        private String practicalMin;

        @Expose
        @SerializedName("meta_prac_int_mark")
        private String practicalInternalMark;

        @Expose
        @SerializedName("meta_prac_ext_mark")
        private String practicalExternalMark;

        /**
         * Read from "is_practical" as a string rather than a boolean.
         */
        @Expose
        @SerializedName("is_practical")
        private String practicalSubject;

        @Expose
        @SerializedName("meta_id")
        private String metaId;

        @Expose
        @SerializedName("meta_school_id")
        private String schoolId;

        @Expose
        @SerializedName("marks_id")
        private String marksId;

        @Expose
        @SerializedName("teacher_id")
        private String teacherId;

        @Expose
        @SerializedName("subject_id")
        private String subjectId;

        @Expose
        @SerializedName("theory")
        private String theory;

        @Expose
        @SerializedName("internal")
        private String internal;

        @Expose
        @SerializedName("practical")
        private String practical;

        @Expose
        @SerializedName("practical_int")
        private String practicalInternal;

        @Expose
        @SerializedName("practical_ext")
        private String practicalExternal;

        /**
         * Gson uses this no-arg constructor when it builds marks from JSON; the Parcel constructor
         * below serves only Android unparcelling.
         */
        public SubjectMark() {
        }

        /**
         * Reads the 24 strings in exactly the order writeToParcel writes them. A Parcel is
         * positional, so swapping two reads would put, for example, minMark's value into
         * theoryMark. Any new field must be added at the same position in both methods.
         */
        protected SubjectMark(Parcel in) {
            subject = in.readString();
            subjectTitle = in.readString();
            examId = in.readString();
            examDate = in.readString();
            startTime = in.readString();
            endTime = in.readString();

            theoryMark = in.readString();
            minMark = in.readString();
            internalMark = in.readString();
            practicalMark = in.readString();
            practicalMin = in.readString();
            practicalInternalMark = in.readString();
            practicalExternalMark = in.readString();
            practicalSubject = in.readString();

            metaId = in.readString();
            schoolId = in.readString();
            marksId = in.readString();
            teacherId = in.readString();
            subjectId = in.readString();

            theory = in.readString();
            internal = in.readString();
            practical = in.readString();
            practicalInternal = in.readString();
            practicalExternal = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild marks from a
         * Parcel, so it must keep that name. createFromParcel delegates to the Parcel constructor,
         * and newArray only allocates a typed array.
         */
        public static final Creator<SubjectMark> CREATOR = new Creator<SubjectMark>() {
            @Override
            public SubjectMark createFromParcel(Parcel in) {
                return new SubjectMark(in);
            }

            @Override
            public SubjectMark[] newArray(int size) {
                return new SubjectMark[size];
            }
        };

        public String getMinMark() {
            return minMark;
        }

        public String getTheoryMark() {
            return theoryMark;
        }

        public String getSubject() {
            return subject;
        }

        public String getTheory() {
            return theory;
        }

        /**
         * Returns 0 because only strings are written and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field as a string, including nulls, and ignores flags; the order here
         * defines the layout the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subject);
            dest.writeString(subjectTitle);
            dest.writeString(examId);
            dest.writeString(examDate);
            dest.writeString(startTime);
            dest.writeString(endTime);

            dest.writeString(theoryMark);
            dest.writeString(minMark);
            dest.writeString(internalMark);
            dest.writeString(practicalMark);
            dest.writeString(practicalMin);
            dest.writeString(practicalInternalMark);
            dest.writeString(practicalExternalMark);
            dest.writeString(practicalSubject);

            dest.writeString(metaId);
            dest.writeString(schoolId);
            dest.writeString(marksId);
            dest.writeString(teacherId);
            dest.writeString(subjectId);

            dest.writeString(theory);
            dest.writeString(internal);
            dest.writeString(practical);
            dest.writeString(practicalInternal);
            dest.writeString(practicalExternal);
        }

    }

    /**
     * A child row of a schedule, holding just the subject title, date and start/end times as
     * unparsed strings.
     */
    public class ExamSubject {

        @Expose
        @SerializedName("subject_title")
        private String subjectTitle;

        @Expose
        @SerializedName("meta_exam_date")
        private String examDate;

        @Expose
        @SerializedName("meta_start_time")
        private String startTime;

        @Expose
        @SerializedName("meta_end_time")
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public String getExamDate() {
            return examDate;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

    }

    /**
     * The expandable list treats each schedule as a parent, with its subjects as the children.
     */
    public class ExamSchedule implements Parent<ExamSubject> {
        @Expose
        @SerializedName("subjects")
        private List<ExamSubject> subjects;

        @Expose
        @SerializedName("exam_title")
        private String examTitle;

        /**
         * Being an ArrayList of a Parcelable type, this list can go into an Android Bundle or
         * Intent as a parcelable list without copying it.
         */
        @Expose
        @SerializedName("exam_marks")
        private ArrayList<SubjectMark> examMarks;

        /**
         * Returns the same list as getSubjects(), so the expandable rows and direct readers see
         * identical children.
         */
        @Override
        public List<ExamSubject> getChildList() {
            return subjects;
        }

        public ArrayList<SubjectMark> getExamMarks() {
            return examMarks;
        }

        public String getExamTitle() {
            return examTitle;
        }

        public List<ExamSubject> getSubjects() {
            return subjects;
        }

        /**
         * Returning false makes every schedule start collapsed until it is expanded.
         */
        @Override
        public boolean isInitiallyExpanded() {
            return false;
        }

    }

}
