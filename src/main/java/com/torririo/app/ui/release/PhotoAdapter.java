/*
 * Feeds a RecyclerView with picked photos followed by an add tile, capped at maxCount cells.
 * getItemCount and getItemViewType together decide that the cell after the last photo is the add
 * tile only while the cap is not yet reached. onBindViewHolder loads each photo URI and wires the
 * photo, the selected badge and the add tile to one listener, which receives the clicked view and
 * its position, so callers tell clicks apart by the view. The photo list is shared with the
 * caller, who must notify the adapter after changing it.
 */
package com.torririo.app.ui.release;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torririo.app.R;

import java.util.ArrayList;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.image2.ImageLoaders;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private LayoutInflater inflater;

    private Context context;

   /**
    * Held by reference rather than copied, and positions index straight into it.
    */
   public ArrayList<Uri> photoPaths;

    /**
     * View types returned by getItemViewType, which onCreateViewHolder uses to choose the layout.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    /**
     * Static, so every construction overwrites the cap for all instances of the adapter.
     */
    public  static int maxCount = 3;


    /**
     * Serves both layouts; each lookup returns null when the inflated layout lacks that id, so
     * binding touches only the views its type needs.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView photoView;
        private View selectedView;
        private ImageView addView;

        /**
         * Static accessors that expose the holder's private views to other classes.
         */
        public static ImageView getPhotoView(PhotoViewHolder holder) {
            return holder.photoView;
        }

        public static View getSelectedView(PhotoViewHolder holder) {
            return holder.selectedView;
        }

        public static ImageView getAddView(PhotoViewHolder holder) {
            return holder.addView;
        }

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.iv_selected);
            addView = (ImageView) itemView.findViewById(R.id.release_add_iv);
        }
    }

    public static OnItemClickListener2 getListener(PhotoAdapter adapter) {
        return adapter.listener;
    }

    public PhotoAdapter(Context mContext, ArrayList<Uri> photoPaths) {
        this(mContext, photoPaths,3);
    }

    /**
     * The max argument becomes the shared cap; the two-argument constructor passes 3.
     */
    public PhotoAdapter(Context mContext,  ArrayList<Uri> photoPaths, int max) {
        this.photoPaths = photoPaths;
        this.context = mContext;
        inflater = LayoutInflater.from(mContext);
        this.maxCount = max;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ADD:
                //加号
                view = inflater.inflate(R.layout.item_release_img_prew_layout, parent, false);
                break;
            case TYPE_PHOTO:
                //展示图片
                view = inflater.inflate(R.layout.item_release_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int i) {
        //展示图片
        if (getItemViewType(holder.getAdapterPosition()) == TYPE_PHOTO) {
            //加载图片
            int adapterPosition = holder.getAdapterPosition();
            // The adapter position indexes photoPaths, which works because photos fill every
            // position before the add tile.
            Uri photoUri = photoPaths.get(adapterPosition);
            // Remote URIs use the loader's default caching. Local ones skip both the disk and
            // memory caches and show a thumbnail at one tenth of the size first.
            if( photoUri.toString().startsWith("http")){
                ImageLoaders.with(context)
                        .asDrawable()
                        .load(photoUri)
                        .into(holder.photoView);
            }else{
                ImageLoaders.with(context)
                        .asDrawable()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .load(photoUri)
                        .thumbnail(0.1f)
                        .into(holder.photoView);
            }
            // Click handlers read getAdapterPosition at click time, so a cell moved after binding
            // reports its current position.
            holder.selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });


        } else {  //加号
            // The add tile reports its own position, which equals photoPaths.size().
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });


        }

    }


    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);

    }

    private OnItemClickListener2 listener;


    /**
     * Only one listener is held; setting another replaces it, and null disables all clicks.
     */
    public void setListener(OnItemClickListener2 mLisenter) {
        listener =  mLisenter ;
    }


    /**
     * Example with maxCount 3: an empty list gives 1 cell, the add tile alone. Two photos give 3
     * cells, two photos plus the add tile. Three photos give 4, which is capped to 3 cells that
     * are all photos. Any photos beyond the cap are not shown.
     */
    @Override
    public int getItemCount() {
        int count = photoPaths.size() + 1;
        if (count > maxCount) {
            return maxCount;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == photoPaths.size() && position != maxCount) ? TYPE_ADD : TYPE_PHOTO;
    }
}
