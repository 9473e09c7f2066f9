/*
 * Binds a list of strings to rows, colors every match of the current search text, and shows or
 * hides a delete icon according to the constructor flag. setSeacherText escapes the query so it
 * can be compiled as a regular expression in convert. Taps on a row's text or its delete icon go
 * to the registered OnItemClick along with the item and its index.
 */
package com.iflytek.autofly.cur.v;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.autofly.mediagroup.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean mIsShowDel = false ;
    private String seacherStr ;
    private OnItemClick mClickCall = null ;

    public SearchKeyAdapter(boolean isShowDel) {
        this(isShowDel, (List<String>) null);
    }

    public SearchKeyAdapter(boolean isShowDel, @Nullable List<String> data) {
        super(R.layout.item_search_text, data);
        this.mIsShowDel = isShowDel ;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // Matching runs on the spannable itself, so span positions equal match positions; for the
        // query "an" and the item "banana", spans cover 1–3 and 3–5.
        SpannableString spannableString = new SpannableString(item) ;

        if (!TextUtils.isEmpty(seacherStr)) {
            // Braces are wrapped in character classes so they match literally.
            seacherStr = seacherStr.replace("{","[{]") ;
            seacherStr = seacherStr.replace("}","[}]") ;
            Pattern pattern = Pattern.compile(seacherStr);
            Matcher matcher = pattern.matcher(spannableString);
            while(matcher.find()){
                int start = matcher.start();
                int end = matcher.end();
                spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.seekBarProgress)), start,end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
        }

        helper.setText(R.id.search_title_text, spannableString);
        // The delete icon is hidden when the adapter was built without it.
        helper.setGone(R.id.search_del_img, !mIsShowDel) ;

        helper.getView(R.id.search_title_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCall != null) {
                    // indexOf gives the first equal string, so duplicate items report the position
                    // of the first one.
                    mClickCall.clickContent(item, getData().indexOf(item));
                }
            }
        });

        helper.getView(R.id.search_del_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickCall != null) {
                    mClickCall.clickDel(item, getData().indexOf(item));
                }
            }
        });
    }

    public void setOnItemClick(OnItemClick clickCall) {
        this.mClickCall = clickCall ;
    }

    /**
     * Backslash is escaped first so the backslashes added for later characters are not doubled
     * again; for example "c++" becomes c\+\+. Empty or null text is stored unchanged and turns
     * highlighting off. Rows already bound change only when they are rebound.
     */
    public void setSeacherText(String searchStr) {
        if (!TextUtils.isEmpty(searchStr)) {
            searchStr = searchStr.replaceAll("\\\\", "\\\\\\\\") ;
            searchStr = searchStr.replaceAll("\\+", "\\\\\\+") ;
            searchStr = searchStr.replaceAll("\\(", "\\\\\\(") ;
            searchStr = searchStr.replaceAll("\\)", "\\\\\\)") ;
            searchStr = searchStr.replaceAll("\\*", "\\\\\\*") ;
            searchStr = searchStr.replaceAll("\\[", "\\\\\\[") ;
            searchStr = searchStr.replaceAll("\\]", "\\\\]") ;
            searchStr = searchStr.replaceAll("\\?", "\\\\?") ;
            searchStr = searchStr.replaceAll("\\.", "\\\\.") ;
            searchStr = searchStr.replaceAll("\\^", "\\\\^") ;
            searchStr = searchStr.replaceAll("\\$", "\\\\\\$") ;
            searchStr = searchStr.replaceAll("\\|", "\\\\|") ;
        }
        this.seacherStr = searchStr ;
    }

    /**
     * Callbacks for taps on a row's text and on its delete icon.
     */
    public interface OnItemClick {
        void clickContent(String title, int position) ;
        void clickDel(String title, int position);
    }
}
