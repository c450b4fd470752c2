/*
 * Binds a category's FeedItem list to RecyclerView rows: each row shows the post title and a
 * thumbnail loaded through Picasso, and a tap starts PreviewPost with that post. Thumbnails pass
 * through a DataBase_Images store named after the category. A post that has a thumbnail is written
 * under its row position. A post without one reads back the address kept at that position, so
 * cached posts show the pictures the last online list had in the same order.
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

import com.zenmebex.android.FeedItem;
import com.zenmebex.android.PreviewPost;
import com.zenmebex.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each FeedItem as a custom_item_recycler row; a tap opens the post in PreviewPost.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    private Context context;
    private ArrayList<FeedItem> feedItems;
    // Thumbnails of the category, kept by row position, since DataBase keeps none.
    private DataBase_Images dataBase_images;
    /**
     * The category names both the image store and its table; for example "Mics" gives "Mics" and
     * "Micstable".
     */
    public Adapter(Context a_context,ArrayList<FeedItem> array,String category){
        this.context=a_context;
        this.feedItems=array;
        this.dataBase_images=new DataBase_Images(a_context,category,category+"table");
    }
    @Override
    public Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.custom_item_recycler,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Adapter.ViewHolder viewHolder, int i) {
        final FeedItem feedItem=feedItems.get(i);
        viewHolder.title_post.setText(feedItem.getTitle());
        String thumbnail=feedItem.getMedia_thumbnail();
        // The store is opened and closed around each bind, so it is not held open between rows.
        dataBase_images.open();
        // A cached item has no thumbnail, so the one kept for its position is shown.
        if (thumbnail == null){
            thumbnail=dataBase_images.getData(i);
        }else {
            dataBase_images.insertImage(i,thumbnail);
        }
        dataBase_images.close();
        Picasso.with(context).load(thumbnail).fit().into(viewHolder.image_post);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PreviewPost.class);
                // PreviewPost reads the post from the "title" and "content" extras.
                intent.putExtra("title", feedItem.getTitle());
                intent.putExtra("content", feedItem.getContent());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title_post;
        ImageView image_post;
        public ViewHolder(View itemView) {
            super(itemView);
            title_post=itemView.findViewById(R.id.title_post);
            image_post=itemView.findViewById(R.id.image_post);
        }
    }
}
