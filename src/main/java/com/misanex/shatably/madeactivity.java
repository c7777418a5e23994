/*
 * Reads the group name from the launching Intent and listens to the whole MadeData node, keeping
 * in itemArrayList only the craftsmen whose group field matches. Each update builds a new
 * MyAppAdapter over that list, and each row shows a name, the short description and a profile
 * picture loaded through GlideApp. A tap sends the craftsman's name, long description, number and
 * picture name to Insidemade; the short description is not passed on. The listener is added in
 * onCreate and removed in onDestroy.
 */
package com.misanex.shatably;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the craftsmen under MadeData whose group is the "group" extra, and opens Insidemade for the
 * tapped craftsman.
 */
public class madeactivity extends AppCompatActivity {
    private ListView listView;
    ImageView back;
    /**
     * Kept so that onDestroy removes the same listener that onCreate added.
     */
    DatabaseReference reference;
    ValueEventListener listener;
    private MyAppAdapter myAppAdapter;
    /**
     * Shared by the click listener and the adapter, so a tapped position indexes straight into it.
     */
    private ArrayList<ClassListItems> itemArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madeactivity);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        listView = findViewById(R.id.listmade);
        itemArrayList = new ArrayList<>();
        back = findViewById(R.id.backmadeinside);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press and release of the back key, so this tap follows the hardware back path
                // into finish() and its slide animation.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list and the rows match one to one, because the adapter shows this list in
                // the same order.
                ClassListItems item = itemArrayList.get(position);
                Intent in = new Intent(madeactivity.this, Insidemade.class);
                in.putExtra("name", item.getName());
                // The long description goes out under bigdisc, the key InsideListsTest expects;
                // smalldisc stays on this screen.
                in.putExtra("bigdisc", item.getBigdisc());
                in.putExtra("number", item.getNumber());
                in.putExtra("pfp", item.getPfp());
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // The extra must be present, because every child is matched by calling equals on it.
        final String group = getIntent().getStringExtra("group");
        // The whole node is watched, so a change to any craftsman in any group refilters the list.
        reference = FirebaseDatabase.getInstance().getReference().child("MadeData");
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every update delivers the whole MadeData node, so the list is refilled with the
                // craftsmen of this group.
                itemArrayList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    // Because equals is called on group, a child with no group field yields null
                    // and never matches.
                    if (group.equals(dataSnapshot.child("group").getValue(String.class))) {
                        // The values are passed as name, number, smalldisc, bigdisc, pfp, group;
                        // they are all Strings, so the compiler would not catch a swapped pair.
                        itemArrayList.add(new ClassListItems(dataSnapshot.child("name").getValue(String.class),
                                dataSnapshot.child("number").getValue(String.class),
                                dataSnapshot.child("smalldisc").getValue(String.class),
                                dataSnapshot.child("bigdisc").getValue(String.class),
                                dataSnapshot.child("pfp").getValue(String.class),
                                group));
                    }
                }
                // A fresh adapter over the same list on every update; setAdapter makes the
                // ListView draw its rows again.
                myAppAdapter = new MyAppAdapter(itemArrayList, madeactivity.this);
                listView.setAdapter(myAppAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the listener would keep the finished screen alive and keep rebuilding it.
        reference.removeEventListener(listener);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed after super.finish() so the slide animation overrides the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows ClassListItems entries in the same insiderow layout that products use, with the short
     * description in detailrow and the picture in imagelogo.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<ClassListItems> shownList;
        public Context context;

        private MyAppAdapter(List<ClassListItems> shownList, Context context) {
            this.shownList = shownList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return shownList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyAppAdapter.ViewHolder viewHolder;
            // A row is inflated and its views looked up only when no recycled row is offered;
            // otherwise the holder comes back from the tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.insiderow, parent, false);
                viewHolder = new MyAppAdapter.ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.namerow);
                viewHolder.smalldisc = convertView.findViewById(R.id.detailrow);
                viewHolder.pfp = convertView.findViewById(R.id.imagelogo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyAppAdapter.ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, so a recycled row drops the craftsman it showed
            // before.
            viewHolder.name.setText(shownList.get(position).getName());
            viewHolder.smalldisc.setText(shownList.get(position).getSmalldisc());

            // Craftsmen's pictures come from the profile folder, as on Insidemade.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("profile/" + shownList.get(position).getPfp());
            // Loading into the ImageView through an activity-bound GlideApp replaces any earlier
            // load on that view, and the load stops with the activity.
            GlideApp.with(context)
                    .load(storageReference)
                    .into(viewHolder.pfp);
            return convertView;
        }

        public class ViewHolder {
            TextView name;
            TextView smalldisc;
            ImageView pfp;
        }
    }
}
