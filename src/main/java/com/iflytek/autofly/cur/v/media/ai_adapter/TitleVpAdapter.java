/*
 * Pages a list of recommended tracks through a ViewPager, one view per track, showing its title
 * and album title. Views removed by destroyItem go into a cache that instantiateItem drains before
 * it inflates new ones, and each view carries its ViewHolder as its tag. resetData replaces the
 * adapter's own copy of the list. Because getItemPosition always returns POSITION_NONE, it makes
 * the pager rebuild every page from the new data.
 */
package com.iflytek.autofly.cur.v.media.ai_adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.http.AIChannelRecommendTrack;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TitleVpAdapter extends PagerAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds detached page views for reuse. It grows by one each time a page is destroyed and
     * shrinks by one each time a view is reused.
     */
    private LinkedList<View> viewCache = null;
    /**
     * A private copy: the constructor and resetData copy the caller's list into it, and getData
     * hands out a new copy.
     */
    private List<AIChannelRecommendTrack> tracks=new ArrayList<>();

    public TitleVpAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        viewCache = new LinkedList<>();
    }
    public TitleVpAdapter(Context context,List<AIChannelRecommendTrack> tracks) {
        mInflater = LayoutInflater.from(context);
        viewCache = new LinkedList<>();
        this.tracks.addAll(tracks);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View child = (View) object;
        container.removeView(child);
        viewCache.add(child);
    }

    @Override
    public int getCount() {
        // Equals the track count, so an empty list gives zero pages.
        return tracks.size()>0?tracks.size():0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every existing page as gone, so notifyDataSetChanged destroys and re-instantiates
        // the visible pages instead of keeping stale text.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        ViewHolder holder;
        if (viewCache.size() == 0) {
            // Inflated without a parent; container.addView below supplies full-size layout params.
            view = mInflater.inflate(R.layout.viewpage_ai_item, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // Reuses the oldest cached view, whose tag is the holder set when it was first
            // inflated.
            view = viewCache.removeFirst();
            holder = (ViewHolder) view.getTag();
        }
        // Every page binds its text, so a reused view never keeps its previous text.
        if(tracks.size() > 0){
            holder.songName.setText(tracks.get(position).getTitle());
            holder.SingerName.setText(tracks.get(position).getAlbum().getTile());
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    class ViewHolder {
        TextView songName;
        TextView SingerName;
        public ViewHolder(View view) {
            songName = view.findViewById(R.id.ai_fragment_title_text);
            SingerName = view.findViewById(R.id.ai_fragment_artist_text);
        }
    }

    /**
     * 重新设置新的数据列表
     */
    public void resetData(List<AIChannelRecommendTrack> tracks){
        // Clears before adding, so the stored list holds exactly the new tracks; an empty list
        // leaves zero pages.
        Log.d("vp","resetData:  size"+tracks.size());
        this.tracks.clear();
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

    /**
     * 返回数据列表的副本
     */
    public List<AIChannelRecommendTrack> getData(){
        return new ArrayList<>(tracks);
    }


}
