package com.mivatec.recoverphotos.recoverimages.helper;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MyApp extends Application {
    public AdRequest adRequest = null;
    public InterstitialAd interstitialFirst = null;
    public InterstitialAd interstitialSecond = null;
    // Both flags stay false until the remote "FireClass" values come.
    public FireClass fireClass = new FireClass();
    // The last scan's image files, one list a folder, in the order they were found.
    public ArrayList<ArrayList<File>> imageFolders = new ArrayList<>();

    public static class FireClass {
        public boolean isFirst;
        public boolean isSecond;
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}
