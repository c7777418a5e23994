/*
 * Lists the groups stored under the GroupData node of Firebase Realtime Database, each with its
 * name and a logo from Firebase Storage under grouplogo/, and narrows them as the user types.
 * onCreate hooks up the back icon and the search box, then registers a value listener whose
 * callbacks refill itemArrayList and set a new MyAppAdapter on the list. Search text goes to the
 * adapter's filter, which overwrites that same itemArrayList. A tapped row opens insideprdcts with
 * the group name, and onDestroy removes the listener.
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

public class prdctsactivity extends AppCompatActivity {
    private ListView listView;
    ImageView back;
    DatabaseReference reference;
    ValueEventListener listener;
    private MyAppAdapter myAppAdapter;
    /**
     * Shared between the database callback, which refills it, and the current adapter, which shows
     * it and rewrites it when filtering.
     */
    private ArrayList<ClassListItems2> itemArrayList;
    private EditText etsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prdctsactivity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        listView = findViewById(R.id.listprdct);
        itemArrayList = new ArrayList<>();
        back = findViewById(R.id.backprdct);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending back down and up through dispatchKeyEvent triggers the usual back
                // handling, normally finishing the activity via finish() below.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
        etsearch = findViewById(R.id.searchprdct);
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
                // Lowercased here and again inside filter(), which yields the same text.
                String text = etsearch.getText().toString().toLowerCase(Locale.getDefault());
                // The adapter only exists once data has arrived
                if (myAppAdapter != null) {
                    myAppAdapter.filter(text);
                }
            }
        });



        // Each direct child of GroupData holds one group's name and logo as strings.
        reference = FirebaseDatabase.getInstance().getReference().child("GroupData");
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Every update delivers the whole GroupData node, so the list is emptied and
                // refilled. The listener stays registered until onDestroy and repeats this on each
                // change.
                itemArrayList.clear();
                // If a child lacks name or logo, that field is read as null.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    itemArrayList.add(new ClassListItems2(dataSnapshot.child("name").getValue(String.class),dataSnapshot.child("logo").getValue(String.class)
                    ));
                    // The adapter is recreated after each child and copies itemArrayList at that
                    // point into its fullList. Only the last one, made after the final child,
                    // stays set and holds every group. When there are no children, nothing is
                    // created or set, and myAppAdapter stays as before, null on the first load.
                    myAppAdapter = new MyAppAdapter(itemArrayList, prdctsactivity.this );
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);

                }
            }

            // A cancelled read does nothing, leaving the list as it was.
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
        // Placed right after super.finish() so the slide animation covers this exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * shownList and the activity's itemArrayList are one object, and fullList is the unfiltered
     * copy taken at construction. filter() refills the shared list from that copy.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<ClassListItems2> shownList;
        public Context context;
        ArrayList<ClassListItems2> fullList;

        /**
         * fullList is copied once here, so filtering shownList later never shrinks it, and an
         * empty query can restore all items.
         */
        private MyAppAdapter(List<ClassListItems2> shownList, Context context) {
            this.shownList = shownList;
            this.context = context;
            fullList = new ArrayList<ClassListItems2>();
            fullList.addAll(shownList);
        }

        @Override
        public int getCount() {
            // Size of the list as currently filtered.
            return shownList.size();
        }

        @Override
        public Object getItem(int position) {
            // Gives back the position rather than the item, and getView reads items from shownList
            // itself.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyAppAdapter.ViewHolder viewHolder = null;
            // A new row is inflated only when there is no recycled view. Its holder goes into the
            // tag, so reused rows avoid repeated findViewById calls.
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


            // The logo value names a file under grouplogo/ in Firebase Storage, and Glide loads it
            // into the row's ImageView.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("grouplogo/" + shownList.get(position).getLogo());
            GlideApp.with(context)
                    .load(storageReference)
                    .into(viewHolder.logo);




            // The click reads shownList when it happens, so the position refers to the filtered
            // list being shown.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Each getView call sets this listener on the list again and replaces the old
                    // one, so only one is ever active.
                    Intent in = new Intent(prdctsactivity.this, insideprdcts.class);
                    // The group name, under "group", is the only data handed to insideprdcts.
                    in.putExtra("group", shownList.get(position).getName());
                    startActivity(in);
                    // The reverse of finish()'s slide, so entering and leaving animate in opposite
                    // directions.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });

            return convertView;
        }

        /**
         * Refills the shared list from fullList. An empty query puts back everything; otherwise it
         * keeps, in fullList order, the items whose lowercased name contains the query. For
         * example, "Ro" becomes "ro", so "Rose Shop" ("rose shop") is kept and "Lime" is not.
         */
        public void filter(String charText) {

            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing itemArrayList empties shownList too, since both refer to one list.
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
            // Redraws the list view from the refilled list.
            notifyDataSetChanged();
        }


        /**
         * Holds a row's name and logo views so a recycled row can reuse them.
         */
        public class ViewHolder {
            TextView name;
            ImageView logo;

        }

    }
}
