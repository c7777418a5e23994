/*
 * Displays the groups from the GroupData node of Firebase Realtime Database, each showing its name
 * and a logo from Firebase Storage under grouplogo/, with a search box that narrows the list.
 * onCreate sets up the search box and registers a value listener whose callbacks refill
 * itemArrayList and install a new MyAppAdapter. The adapter's filter rewrites that same
 * itemArrayList as the user types. Tapping a row starts insidetashteeb with the group name, and
 * onDestroy detaches the listener. Unlike the other list screens in this document, it has no back
 * icon and relies on the system back action.
 */
package com.misanex.shatably;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public class tashteebat extends AppCompatActivity {
    private ListView listView;
    DatabaseReference reference;
    ValueEventListener listener;
    private tashteebat.MyAppAdapter myAppAdapter;
    /**
     * Shared by the database callback, which refills it, and the current adapter, which displays
     * it and rewrites it in filter().
     */
    private ArrayList<ClassListItems2> itemArrayList;
    private EditText etsearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tashteebat);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        listView = findViewById(R.id.listtash);
        itemArrayList = new ArrayList<>();
        etsearch = findViewById(R.id.searchtashteeb);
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
                // Lowercased here and again in filter(), which gives the same result.
                String text = etsearch.getText().toString().toLowerCase(Locale.getDefault());
                // The adapter only exists once data has arrived
                if (myAppAdapter != null) {
                    myAppAdapter.filter(text);
                }
            }
        });



        // The same GroupData node as the product list, where each direct child holds a name and a
        // logo string.
        reference = FirebaseDatabase.getInstance().getReference().child("GroupData");
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Each callback holds the full GroupData node, so the list is rebuilt rather than
                // extended. The listener remains attached until onDestroy and runs on every change.
                itemArrayList.clear();
                // A child without a name or logo yields null for that field.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    itemArrayList.add(new ClassListItems2(dataSnapshot.child("name").getValue(String.class),dataSnapshot.child("logo").getValue(String.class)
                    ));
                    // A fresh adapter is made after every child, copying itemArrayList as it then
                    // stands. The one left in place after the loop was created after the last
                    // child, so its fullList has every group. With no children, none is created or
                    // set, and myAppAdapter keeps its old value, null on the first load.
                    myAppAdapter = new tashteebat.MyAppAdapter(itemArrayList, tashteebat.this );
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                    listView.setAdapter(myAppAdapter);

                }
            }

            // A cancelled read is ignored, and the list stays as it was.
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
        // Follows super.finish() directly so the slide animation applies to this exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * shownList is the same list object as itemArrayList; fullList is the unfiltered copy made
     * at construction, from which filter() refills the shared list.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<ClassListItems2> shownList;
        public Context context;
        ArrayList<ClassListItems2> fullList;

        /**
         * fullList is copied once here, so later filtering of shownList leaves it whole, and an
         * empty query can show everything again.
         */
        private MyAppAdapter(List<ClassListItems2> shownList, Context context) {
            this.shownList = shownList;
            this.context = context;
            fullList = new ArrayList<ClassListItems2>();
            fullList.addAll(shownList);
        }

        @Override
        public int getCount() {
            // Counts the filtered list currently shown.
            return shownList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the item, and rows take their data straight from
            // shownList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            tashteebat.MyAppAdapter.ViewHolder viewHolder = null;
            // A row is inflated only if there is no recycled view. Its holder is kept in the tag
            // so reused rows skip findViewById.
            if (convertView == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                convertView = layoutInflater.inflate(R.layout.prdctrow, parent, false);
                viewHolder = new tashteebat.MyAppAdapter.ViewHolder();
                viewHolder.name =  convertView.findViewById(R.id.namerow);
                viewHolder.logo = convertView.findViewById(R.id.imagelogo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (tashteebat.MyAppAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(shownList.get(position).getName());


            // The logo value is a file name under grouplogo/ in Firebase Storage, and Glide loads
            // it into this row's ImageView.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("grouplogo/" + shownList.get(position).getLogo());
            GlideApp.with(context)
                    .load(storageReference)
                    .into(viewHolder.logo);




            // Uses shownList at click time, so the position indexes the filtered list on screen.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Every getView call sets this listener on the list again and replaces the
                    // previous one, so only one is active.
                    Intent in = new Intent(tashteebat.this, insidetashteeb.class);
                    // Only the group name is passed to insidetashteeb, under the "group" key.
                    in.putExtra("group", shownList.get(position).getName());
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });

            return convertView;
        }

        /**
         * Refills the shared list from fullList. An empty query restores all items; otherwise,
         * items whose lowercased name contains the query are kept in fullList order. For example,
         * "Te" becomes "te", so "Tent Hall" ("tent hall") stays and "Arc" is dropped.
         */
        public void filter(String charText) {

            charText = charText.toLowerCase(Locale.getDefault());
            // Clearing itemArrayList also clears shownList, because they are the same list.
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
            // Makes the list view redraw from the refilled list.
            notifyDataSetChanged();
        }


        /**
         * Keeps a row's name and logo views for reuse when the row is recycled.
         */
        public class ViewHolder {
            TextView name;
            ImageView logo;

        }

    }

}
