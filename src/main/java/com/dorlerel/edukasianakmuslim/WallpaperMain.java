/*
 * Grid screen listing ten built-in wallpaper pictures. Tapping one runs the inherited interstitial
 * hook and then opens WallpaperIslami at the tapped index. The bitmaps bg1 to bg10 are decoded
 * from drawable resources into Item entries with empty labels and shown through
 * CustomGridViewAdapter. With the "iron" main network, h0.b is called with activity on back press,
 * on each tap and on destroy.
 */
package com.dorlerel.edukasianakmuslim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import c.d.d.h0;

import com.dorlerel.edukasianakmuslim.model.CustomGridViewAdapter;
import com.dorlerel.edukasianakmuslim.model.Item;

import java.util.ArrayList;

public class WallpaperMain extends BaseActivity {

    CustomGridViewAdapter adapter;
    GridView gridView;
    /**
     * A list index is the index handed to WallpaperIslami, which reads WallpaperCatalog.assetPaths
     * at that index, so both lists must keep the same order and the grid must hold no more entries
     * than the catalog.
     */
    ArrayList<Item> wallpaperItems = new ArrayList<>();

    @Override
    public void onBackPressed() {
        if (mainNetwork.equals("iron")) {
            h0.b(activity);
        }
        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.religi_main_music);
        initAds();
        initRemoteConfig();

        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg1);
        Bitmap bitmap2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg2);
        Bitmap bitmap3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg3);
        Bitmap bitmap4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg4);
        Bitmap bitmap5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg5);
        Bitmap bitmap6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg6);
        Bitmap bitmap7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg7);
        Bitmap bitmap8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg8);
        Bitmap bitmap9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg9);
        Bitmap bitmap10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg10);

        wallpaperItems.add(new Item(bitmap, ""));
        wallpaperItems.add(new Item(bitmap2, ""));
        wallpaperItems.add(new Item(bitmap3, ""));
        wallpaperItems.add(new Item(bitmap4, ""));
        wallpaperItems.add(new Item(bitmap5, ""));
        wallpaperItems.add(new Item(bitmap6, ""));
        wallpaperItems.add(new Item(bitmap7, ""));
        wallpaperItems.add(new Item(bitmap8, ""));
        wallpaperItems.add(new Item(bitmap9, ""));
        wallpaperItems.add(new Item(bitmap10, ""));
        gridView = findViewById(R.id.gridView);

        this.adapter = new CustomGridViewAdapter(this, R.layout.rowgrid_wallpaper, wallpaperItems);

        gridView.setAdapter(this.adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mainNetwork.equals("iron")) {
                    h0.b(activity);
                }
                // The detail screen is started right after showInterstitial returns, without
                // waiting for any ad callback.
                showInterstitial();
                Intent intent = new Intent(getApplicationContext(), WallpaperIslami.class);
                // The grid index becomes the "position" extra that WallpaperIslami requires in its
                // onCreate.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        initBanner();
        initInterstitial();
    }

    public void onDestroy() {
        if (mainNetwork.equals("iron")) {
            h0.b(activity);
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }
}
