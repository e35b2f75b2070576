/*
 * Binds the films screen and holds four strings (page number, genre label, year and language),
 * each with a setter that stores the value and writes it straight into its view.
 */
package com.welvania.iptv.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.databinding.BaseBinding;

import com.rednetapp.zeentv.R;

/** The films screen (layout fragment_my_films_vod). */
public class FragmentObleRelVodBinding extends BaseBinding {
    public final ListView vodGenres;
    public final GridView vodGridView;
    public final TextView vodVerticalText;
    public final ProgressBar progress;
    public final View pageNoConstraint;
    public final TextView pageNoText;
    public final VodFragmentHeaderBinding vodFragmentHeader;
    private String pageNo;
    private String text;
    private String year;
    private String language;

    public FragmentObleRelVodBinding(DataBindingComponent component, View root) {
        super(component, root);
        vodGenres = root.findViewById(R.id.vodGenres);
        vodGridView = root.findViewById(R.id.vodGridView);
        vodVerticalText = root.findViewById(R.id.vodVerticalText);
        progress = root.findViewById(R.id.progress);
        pageNoConstraint = root.findViewById(R.id.pageNoConstraint);
        // The field is named pageNoText, but its view's id is pageNo.
        pageNoText = root.findViewById(R.id.pageNo);
        // The header binding searches only inside the included header view; setYear and
        // setLanguage reach its headerYear and headerLanguage through it.
        vodFragmentHeader = new VodFragmentHeaderBinding(component, root.findViewById(R.id.vodFragmentHeader));
    }

    /**
     * Each getter returns the last value passed to its setter, not what the view shows now, and
     * null before any setter has run.
     */
    public String getPageNo() {
        return pageNo;
    }

    /** The position of the selected film, counted from 1. */
    public void setPageNo(String pageNo) {
        // The value is stored and shown together; text set on the view directly leaves the stored
        // copy unchanged.
        this.pageNo = pageNo;
        pageNoText.setText(pageNo);
    }

    public String getText() {
        return text;
    }

    /** The genre shown, on the label that stands in for the hidden genre list. */
    public void setText(String text) {
        this.text = text;
        vodVerticalText.setText(text);
    }

    public String getYear() {
        return year;
    }

    /**
     * Writes into the header's year view, not into a view of this layout.
     */
    public void setYear(String year) {
        this.year = year;
        vodFragmentHeader.headerYear.setText(year);
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Writes into the header's language view, as setYear does for the year.
     */
    public void setLanguage(String language) {
        this.language = language;
        vodFragmentHeader.headerLanguage.setText(language);
    }
}
