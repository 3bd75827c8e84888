/*
 * Backs a list of saved favourite entries, showing each entry's word and offering copy, share and
 * delete from a popup menu on the row's action area. getView reuses row views through ViewHolder
 * and tags the action view with the row's position. A click copies that tag into the shared field
 * i, and the menu callback reads i later to pick the entry. Delete parses the entry's row_id and
 * goes through Dialogcall, which removes the record with DBHelper only after confirmation. The
 * fields clist, i, clipboard, objAnimation and db are shared by every row and overwritten on each
 * bind or click.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

public class FavouriteListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list reference, so getCount and
     * getItem read whatever that list holds.
     */
    ArrayList<FavouriteListClass> hisrylist = new ArrayList<FavouriteListClass>();
    Activity activity;
    /**
     * Static, so every constructor call overwrites it for all instances of this adapter.
     */
    static LayoutInflater mLayoutInflater;
    public FavouriteListAdapter(Activity activity,  ArrayList<FavouriteListClass> list) {
        this.activity = activity;
        this.hisrylist = list;
        mLayoutInflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return hisrylist.size();
    }

    @Override
    public FavouriteListClass getItem(int position) {
        return hisrylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart by the position tag and by row_id instead.
        return 0;
    }

    ClipboardManager clipboard;
    /**
     * Position of the row whose action view was clicked last, written in onClick and read when a
     * menu item is chosen.
     */
    int i;
    Animation objAnimation;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only newly inflated rows fetch the clipboard and load the animation; recycled rows keep
        // using the shared fields already set.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.fav_list_item, parent, false);
            holder = new ViewHolder();
            clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            objAnimation = AnimationUtils.loadAnimation(activity, R.anim.viewpush);
            holder.wordnm = convertView.findViewById(R.id.wordnm);
            holder.deleteItemrel = convertView.findViewById(R.id.deleteItemrel);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder)convertView.getTag();
        }
        clist = getItem(position);
        String word = clist.word;
        String language = clist.language;
        holder.wordnm.setText(word);
        // The tag is set again on every bind, so a recycled view always carries the position it
        // currently shows.
        holder.deleteItemrel.setTag(position);
        // A new helper is created on each bind, and Dialogcall uses whichever one was assigned
        // last.
        db = new DBHelper(activity);
        holder.deleteItemrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // The menu callback runs after this handler returns, so the position is saved in
                // the field; the local i in the callback shadows it, hence
                // FavouriteListAdapter.this.i.
                i = (int)view.getTag();
                PopupMenu popupMenu = new PopupMenu(activity, view);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.poupup_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        int i = item.getItemId();
                        if (i == R.id.copy) {
                            clist = getItem(FavouriteListAdapter.this.i);
                            String s = clist.word.trim();
                            clipboard.setText(s);
                            MDToast.makeText(activity, "Text Copied.", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
                        } else if (i == R.id.share) {
                            clist = getItem(FavouriteListAdapter.this.i);
                            String s = clist.word.trim();
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, s);
                            sendIntent.setType("text/plain");
                            activity.startActivity(sendIntent);
                        } else if (i == R.id.delete) {
                            // row_id is text and must hold a decimal integer, or parseInt throws
                            // NumberFormatException before any dialog opens.
                            int deleteid = Integer.parseInt( hisrylist.get(FavouriteListAdapter.this.i).row_id);
                            Dialogcall(deleteid);
                        }
                        // Returns true for every item, marking the click as handled even when no
                        // id matched.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        return convertView;
    }

    FavouriteListClass clist;
    /**
     * Caches the row's child views once per inflated row so later binds skip findViewById.
     */
    static class ViewHolder{
        TextView wordnm, languagenm;
        RelativeLayout deleteItemrel;
    }

    DBHelper db;
    /**
     * Deletes the record only when the user presses YES; delete is the database row id, not a list
     * position.
     */
    public  void  Dialogcall(final int delete){
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        builder1.setMessage("Are you sure you want to Delete this item ?");
        builder1.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes the record from the database, then refreshes the adapter and
                        // calls VoiceToText.restartActivity with the hosting activity.
                        db.DeleteDataItem(delete);
                        notifyDataSetChanged();
                        VoiceToText.restartActivity(activity);
                    }
                });

        builder1.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // NO only closes the dialog; the database and list stay unchanged.
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
