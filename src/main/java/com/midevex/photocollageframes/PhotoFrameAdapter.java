/*
 * Adapts an array of frame drawable ids to RecyclerView cells, so each position is simply an index
 * into frameIds and the item count is the array length. Every bound cell's image view is resized
 * from the screen size that the caller passes in, then shown with the drawable at its position.
 */
package com.midevex.photocollageframes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One cell per frame drawable for Frames' two-column grid: half the screen wide and a third of it
 * high.
 */
public class PhotoFrameAdapter extends RecyclerView.Adapter<PhotoFrameAdapter.FrameViewHolder> {
    LayoutInflater inflater;
    int[] frameIds;
    int screenWidth, screenHeight;

    public PhotoFrameAdapter(Context context, int[] frameIds, int screenWidth, int screenHeight) {
        this.inflater = LayoutInflater.from(context);
        this.frameIds = frameIds;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.frame_adapter_item, parent, false);
        return new FrameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        // Size is set on every bind, before the image, so recycled cells keep the same size; for
        // example, a 1080x1920 screen gives 540x640 cells.
        holder.frameImage.getLayoutParams().width = screenWidth / 2;
        holder.frameImage.getLayoutParams().height = screenHeight / 3;
        holder.frameImage.setImageResource(frameIds[position]);
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    class FrameViewHolder extends RecyclerView.ViewHolder {

        ImageView frameImage;

        public FrameViewHolder(View itemView) {
            super(itemView);

            frameImage = (ImageView) itemView.findViewById(R.id.imgFrameItem);
        }
    }
}
