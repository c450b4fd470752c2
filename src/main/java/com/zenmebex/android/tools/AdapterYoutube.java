/*
 * Shows video entries in a RecyclerView. onCreateViewHolder inflates one row per holder,
 * ViewHolder finds that row's title, thumbnail, share and play views once, and onBindViewHolder
 * fills them from the YoutubeItem at the bound position. The share and play actions are both built
 * from that item's id. The adapter keeps a reference to the caller's list, so callers must notify
 * the adapter after changing it.
 */
package com.zenmebex.android.tools;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmebex.android.PreviewVideo;
import com.zenmebex.android.R;
import com.zenmebex.android.YoutubeItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterYoutube extends RecyclerView.Adapter<AdapterYoutube.ViewHolder> {
    /**
     * Used both to inflate rows and to start activities. Starting an activity from a non-Activity
     * context without FLAG_ACTIVITY_NEW_TASK throws, so pass an Activity here.
     */
    private Context context;
    private ArrayList<YoutubeItem> youtubeItems;
    public AdapterYoutube(Context y_context,ArrayList<YoutubeItem> array){
        this.context=y_context;
        this.youtubeItems=array;
    }
    @Override
    public AdapterYoutube.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.custom_item_recycler_youtube,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(AdapterYoutube.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on a row that scrolls off, so it does not carry over
        // when the view is reused for another item.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(AdapterYoutube.ViewHolder viewHolder, int i) {

        // Each bind replaces both listeners, and each listener captures this item, so a recycled
        // row always acts on the item from its latest bind.
        final YoutubeItem youtubeItem=youtubeItems.get(i);
        viewHolder.title_video.setText(youtubeItem.getTitle());
        Picasso.with(context).load(youtubeItem.getImg_url()).fit().into(viewHolder.image_video);
        viewHolder.share_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent=new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The item's id is appended to the watch URL, and the chooser lets the user pick
                // which app receives the text.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+youtubeItem.getId());
                context.startActivity(Intent.createChooser(sharingIntent,"مشاركة الفيديو"));
            }
        });
        viewHolder.play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PreviewVideo.class);
                intent.putExtra("id", youtubeItem.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw, and the catch turns that into 0 rows.
        int size;
        try {
            size=youtubeItems.size();
        }catch (Exception ex){
            size=0;
        }
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title_video;
        ImageView image_video,share_video,play_video;
        public ViewHolder(View itemView) {
            super(itemView);
            title_video=itemView.findViewById(R.id.title_video);
            image_video=itemView.findViewById(R.id.image_video);
            share_video=itemView.findViewById(R.id.share_video);
            play_video=itemView.findViewById(R.id.play_video);
        }
    }
}
