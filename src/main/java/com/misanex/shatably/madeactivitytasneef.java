/*
 * Shows a searchable list of groups read live from the MadeGroupData node of Firebase Realtime
 * Database, each row pairing a name with a logo fetched from Firebase Storage under grouplogo/.
 * onCreate wires the back icon and the search box, then attaches a value listener whose callbacks
 * refill itemArrayList and install a new MyAppAdapter. Typing calls that adapter's filter, which
 * rewrites the same itemArrayList the list view is showing. Tapping a row opens madeactivity with
 * the row's name, and onDestroy detaches the listener.
 */
package com.misanex.shatably;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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
import java.util.Locale;

public class madeactivitytasneef extends AppCompatActivity {


    private ListView listView;
    ImageView back;
    DatabaseReference reference;
    ValueEventListener listener;
    private MyAppAdapter myAppAdapter;
    /**
     * One list shared by the database callback, which refills it on each update, and by the
     * current adapter, which both displays it and overwrites it in filter().
     */
    private ArrayList<ClassListItems2> itemArrayList;
    private EditText etsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_madeactivitytasneef);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        listView = findViewById(R.id.listmadetas);
        itemArrayList = new ArrayList<>();
        back = findViewById(R.id.backmade);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A back key press and release go through the activity's normal back handling,
                // which normally ends in finish() below and its slide animation.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
        etsearch = findViewById(R.id.searchmade);
        etsearch.setSingleLine(true);
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is lowercased with the device locale here, and filter() lowercases it
                // again, which gives the same result.
                String text = etsearch.getText().toString().toLowerCase(Locale.getDefault());
                // The adapter only exists once data has arrived
                if (myAppAdapter != null) {
                    myAppAdapter.filter(text);
                }
            }
        });



        // Each direct child of MadeGroupData is one group, read through its name and logo string
        // fields.
        reference = FirebaseDatabase.getInstance().getReference().child("MadeGroupData");
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Each update carries the whole MadeGroupData node, so the list is rebuilt from
                // scratch rather than appended to. The listener stays attached until onDestroy and
                // runs again on every change.
                itemArrayList.clear();
                // A child without a name or logo field gives null for that field.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    itemArrayList.add(new ClassListItems2(dataSnapshot.child("name").getValue(String.class),dataSnapshot.child("logo").getValue(String.class)
                    ));
                    // A new adapter is built after every child and copies itemArrayList as it
                    // stands at that moment. The one left after the loop was made after the last
                    // child, so its fullList holds every group. With no children, no adapter is
                    // made or set, and myAppAdapter keeps its earlier value, which is null before
                    // the first load.
                    myAppAdapter = new madeactivitytasneef.MyAppAdapter(itemArrayList, madeactivitytasneef.this );
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);

                }
            }

            // A cancelled read is ignored, so the list keeps whatever it last showed.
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
        // Called right after super.finish() so the slide animation applies to this exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * shownList is the activity's itemArrayList, the same object, while fullList keeps the
     * unfiltered items copied at construction. filter() rewrites the shared list from that copy.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<ClassListItems2> shownList;
        public Context context;
        ArrayList<ClassListItems2> fullList;

        /**
         * fullList is a copy taken here, so later changes to shownList, such as filtering, leave
         * it intact and an empty search can bring every item back.
         */
        private MyAppAdapter(List<ClassListItems2> shownList, Context context) {
            this.shownList = shownList;
            this.context = context;
            fullList = new ArrayList<ClassListItems2>();
            fullList.addAll(shownList);
        }

        @Override
        public int getCount() {
            // Counts the list as currently filtered.
            return shownList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the item, and rows read their data from
            // shownList directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyAppAdapter.ViewHolder viewHolder = null;
            // A row is inflated only when the list has no recycled view to offer. The holder is
            // stored as the row's tag so that a recycled row skips the findViewById lookups.
            if (convertView == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.prdctrow, parent, false);
                viewHolder = new MyAppAdapter.ViewHolder();
                viewHolder.name =  convertView.findViewById(R.id.namerow);
                viewHolder.logo = convertView.findViewById(R.id.imagelogo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyAppAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(shownList.get(position).getName());


            // The stored logo value is a file name under grouplogo/ in Firebase Storage, and Glide
            // loads that reference into this row's ImageView.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("grouplogo/" +shownList.get(position).getLogo());
            GlideApp.with(context)
                    .load(storageReference)
                    .into(viewHolder.logo);




            // shownList is read at click time, so the position maps into the currently filtered
            // list, not the full one.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Every getView call installs this listener on the whole list again and
                    // replaces the previous one, so only one listener is ever active.
                    Intent in = new Intent(madeactivitytasneef.this, madeactivity.class);
                    // Only the group name is passed on, under the "group" key.
                    in.putExtra("group", shownList.get(position).getName());
                    startActivity(in);
                    // Mirrors the slide used in finish(), so going in and coming back animate in
                    // opposite directions.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });

            return convertView;
        }

        /**
         * Rebuilds the shared list from fullList. An empty query restores every item; otherwise
         * the items whose lowercased name contains the query are kept, in fullList order. For
         * example, "AB" becomes "ab", so "Fab Club" ("fab club") stays and "Zeta" is dropped.
         */
        public void filter(String charText) {

            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing itemArrayList also empties shownList, because they are the same object.
            itemArrayList.clear();
            if (charText.length() == 0) {
                itemArrayList.addAll(fullList);
            }
            else
            {
                for (ClassListItems2 item : fullList)
                {
                    if (item.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                        itemArrayList.add(item);
                    }
                }
            }
            // Tells the list view to redraw from the refilled list.
            notifyDataSetChanged();
        }


        /**
         * Caches a row's name and logo views so that recycled rows reuse them.
         */
        public class ViewHolder {
            TextView name;
            ImageView logo;

        }

    }
}
