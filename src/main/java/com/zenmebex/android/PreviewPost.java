package com.zenmebex.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows one post: its title and its HTML content.
 */
public class PreviewPost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_post);
        // Adapter hands the tapped post over in the "title" and "content" extras.
        ((TextView) findViewById(R.id.post_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.post_content)).loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }
}
