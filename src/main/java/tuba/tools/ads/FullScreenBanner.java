/*
 * Shows a full-screen promotional banner built from the launching intent's extras: an image loaded
 * with Picasso, a line of text and a close control. Tapping the image or the text either opens the
 * market page for the given package or, when no package is given, opens the url in whatever
 * activity handles ACTION_VIEW. The close control only finishes the activity. Show and click
 * events go through HexApp.sendEvent, with the url as the label.
 */
package tuba.tools.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import tuba.tools.HexApp;
import tuba.tools.R;
import tuba.tools.common.MarketLauncher;

public class FullScreenBanner extends Activity implements View.OnClickListener {
    private String image;
    private String text;
    private String url;
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);
        // getExtras() is dereferenced directly, so the activity must be started with extras. Any
        // of the four keys may be absent, and then reads as null.
        image = getIntent().getExtras().getString("image");
        text = getIntent().getExtras().getString("text");
        url = getIntent().getExtras().getString("url");
        packageName = getIntent().getExtras().getString("package");
        HexApp.sendEvent("banner-fullscreen", "show",url);
        ImageView imageView = (ImageView) findViewById(R.id.logo);
        Picasso.with(this).load(image).into(imageView);
        TextView t = (TextView) findViewById(R.id.title);
        t.setText(text);
        imageView.setOnClickListener(this);
        t.setOnClickListener(this);
        View close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A package name takes priority over the url, and this branch sends no click event.
        if (packageName!=null) {
            MarketLauncher.openMarket(this, packageName);
        }
        else {
            HexApp.sendEvent("banner-fullscreen", "click",url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }
}
