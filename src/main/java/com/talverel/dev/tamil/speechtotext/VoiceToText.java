/*
 * Lists voice-to-text favourites from DBHelper.getList in reversed order, and shows the
 * no-favourites label when the list is empty. The list, views and helper are static, so
 * restartActivity can rebuild the adapter from another class after data changes. It relies on
 * views set by the latest onCreateView.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

public class VoiceToText extends Fragment {

    public static DBHelper db;
    public static ArrayList<FavouriteListClass> hlist = new ArrayList<FavouriteListClass>();

    public static ListView favouritelist;
    public static TextView nofavourite;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.voice_to_text_fregment, container, false);

        favouritelist = view.findViewById(R.id.favouritelist);
        nofavourite = view.findViewById(R.id.nofavourite);

        db = new DBHelper(getActivity().getApplicationContext());

        // Empties the list held so far, then replaces the field with the newly loaded list.
        hlist.clear();
        hlist = (ArrayList<FavouriteListClass>) db.getList();
        // Shows the database order back to front.
        Collections.reverse(hlist);
        FavouriteListAdapter adapter = new FavouriteListAdapter(getActivity(), hlist);
        favouritelist.setAdapter(adapter);
        if (hlist.size() == 0) {
            nofavourite.setVisibility(View.VISIBLE);
        } else {
            nofavourite.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Same reload as onCreateView with the given activity as context; favouritelist and
     * nofavourite must already be set, or this throws NullPointerException.
     */
    public static void restartActivity(Activity mContext) {
        db = new DBHelper(mContext);

        hlist.clear();
        hlist = (ArrayList<FavouriteListClass>) db.getList();
        Collections.reverse(hlist);
        FavouriteListAdapter adapter = new FavouriteListAdapter(mContext, hlist);
        favouritelist.setAdapter(adapter);
        if (hlist.size() == 0) {
            nofavourite.setVisibility(View.VISIBLE);
        } else {
            nofavourite.setVisibility(View.GONE);
        }
    }
}
