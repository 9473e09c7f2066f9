/*
 * Shows each AudioMeta's cover art full size, with a reflected copy under it, as rows of a
 * RecyclerView. Each holder finds both image views once, and onBindViewHolder picks a URL and
 * loads it as a bitmap through Glide into a target that fills both views. The holder's mTarget
 * links successive binds: the previous request is cleared before a new one starts, so a late
 * result for an old row cannot land in a recycled view.
 */
package com.iflytek.autofly.cur.v.media.music_adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.iflytek.autofly.mediagroup.R;
import com.iflytek.autofly.mediagroup.model.mediastore.music.AudioMeta;
import com.iflytek.autofly.mediagroup.model.util.BlurBitmapUtils;

import java.util.List;

public class MusicImagesListAdapter extends RecyclerView.Adapter<MusicImagesListAdapter.MusicImageViewHolder> {
    private Context context;
    List<AudioMeta> audioMetaList;

    public MusicImagesListAdapter(Context context, List<AudioMeta> audioMetaList) {
        this.context = context;
        this.audioMetaList = audioMetaList;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<AudioMeta> getAudioMetaList() {
        return audioMetaList;
    }

    /**
     * Keeps the caller's list by reference, without copying it.
     */
    public void setData(List<AudioMeta> audioMetaList) {
        this.audioMetaList = audioMetaList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (audioMetaList == null) ? 0 : audioMetaList.size();
    }

    @NonNull
    @Override
    public MusicImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new MusicImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_full_image, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicImageViewHolder holder, int position) {
        // Prefers the large picture and falls back to the small one when the large URL is empty.
        String url = audioMetaList.get(position).getPicMax();
        if (TextUtils.isEmpty(url)) {
            url = audioMetaList.get(position).getPicMin();
        }
        // The catch only covers building the request. Load failures are reported through Glide's
        // callbacks, not here.
        try {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                    // 设置倒影
                    Bitmap refecltBitmap = BlurBitmapUtils.createReflectedImage(resource);
                    holder.mImageview.setImageBitmap(resource);
                    holder.mImageviewShader.setImageBitmap(refecltBitmap);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    holder.mImageview.setImageDrawable(errorDrawable);
                    // The reflection is cleared so a recycled holder does not keep the previous
                    // row's reflection beside the error image.
                    holder.mImageviewShader.setImageDrawable(null);
                }
            };
            // onResourceReady runs only for a loaded bitmap. The error drawable goes to the
            // failure callback, which this target overrides.
            if (holder.mTarget != null) {
                // Clearing the old target cancels its pending load, so it cannot write into this
                // holder after it has been rebound to another position.
                Glide.with(context).clear(holder.mTarget);
            }
            // The target is kept so the next bind of this holder can clear it.
            holder.mTarget = target;
            // The default icon set by error() is the drawable that onLoadFailed receives.
            Glide.with(context).asBitmap().load(url).error(R.drawable.skin_iflytek_mediagroup_ic_load_default).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MusicImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageview;

        public MusicImageViewHolder(View itemView, int viewType) {
            super(itemView);
            mImageview = itemView.findViewById(R.id.imageview);
            mImageviewShader = itemView.findViewById(R.id.imageview_shader);
        }

        ImageView mImageviewShader;
        /**
         * Null until the holder's first bind, which is why the bind checks it before clearing.
         */
        SimpleTarget<Bitmap> mTarget;
    }

}
