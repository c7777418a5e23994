/*
 * Reads the group name from the launching Intent and listens to the whole PrdctData node, keeping
 * in itemArrayList only the children whose group field matches. Each update builds a new
 * MyAppAdapter over that same list, and each row shows a name and a price and loads its logo from
 * Firebase Storage through GlideApp. A tap reads the product at the tapped position and passes its
 * fields on as string extras. The listener is added in onCreate and removed in onDestroy, so both
 * reference and listener must be set before the screen is destroyed.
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
 * Lists the products under PrdctData whose group is the "group" extra, and opens mainInsidePrdct
 * for the tapped product.
 */
public class insideprdcts extends AppCompatActivity {
    private ListView listView;
    ImageView back;
    /**
     * Kept so that onDestroy detaches exactly the listener that onCreate added.
     */
    DatabaseReference reference;
    ValueEventListener listener;
    private MyAppAdapter myAppAdapter;
    /**
     * Shared by the click listener and every adapter. Because the adapter shows this very list, a
     * ListView position indexes straight into it.
     */
    private ArrayList<ClassListItems3> itemArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insideprdcts);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        listView = findViewById(R.id.listinside);
        itemArrayList = new ArrayList<>();
        back = findViewById(R.id.backinside);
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
                // The position matches because the adapter shows itemArrayList itself, in the same
                // order. Before the first update the list is empty and no rows exist to tap.
                ClassListItems3 item = itemArrayList.get(position);
                Intent in = new Intent(insideprdcts.this, mainInsidePrdct.class);
                in.putExtra("name", item.getName());
                in.putExtra("price", item.getPrice());
                // bigdisc is sent under the key disc, which is the key PagesTest supplies to
                // mainInsidePrdct.
                in.putExtra("disc", item.getBigdisc());
                in.putExtra("logo", item.getLogo());
                in.putExtra("number", item.getNumber());
                startActivity(in);
                // finish() plays the mirrored pair of animations when the user comes back.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Callers must supply this extra, because every child is matched by calling equals on it.
        final String group = getIntent().getStringExtra("group");
        // The whole node is watched rather than a query on group, so a change to any product
        // refilters the list on the device.
        reference = FirebaseDatabase.getInstance().getReference().child("PrdctData");
        // The first onDataChange carries the current data, and later calls follow every change
        // under PrdctData.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Every update delivers the whole PrdctData node, so the list is refilled with the
                // products of this group.
                itemArrayList.clear();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    // Because equals is called on group, a child without a group field yields null
                    // from getValue and is left out.
                    if (group.equals(dataSnapshot.child("group").getValue(String.class))) {
                        // The values are passed as name, number, bigdisc, logo, group, price; all
                        // are Strings, so a swapped pair would still compile and show the wrong
                        // data.
                        itemArrayList.add(new ClassListItems3(dataSnapshot.child("name").getValue(String.class),
                                dataSnapshot.child("number").getValue(String.class),
                                dataSnapshot.child("bigdisc").getValue(String.class),
                                dataSnapshot.child("logo").getValue(String.class),
                                group,
                                dataSnapshot.child("price").getValue(String.class)));
                    }
                }
                // setAdapter makes the ListView draw its rows again from the refilled list.
                myAppAdapter = new MyAppAdapter(itemArrayList, insideprdcts.this);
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
     * Shows ClassListItems3 entries in insiderow views. It holds the list by reference, so it
     * reads whatever itemArrayList contains at the moment the ListView asks for rows.
     */
    public class MyAppAdapter extends BaseAdapter {
        public List<ClassListItems3> shownList;
        public Context context;

        private MyAppAdapter(List<ClassListItems3> shownList, Context context) {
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
            // A null convertView means no row is free for reuse, so a row is inflated and its
            // three views are looked up once and kept in the tag. A recycled row gets those views
            // back from its tag.
            if (convertView == null) {
                LayoutInflater layoutInflater = getLayoutInflater();
                // Passing the parent with false gives the row the ListView's layout parameters
                // without attaching it; the ListView attaches it itself.
                convertView = layoutInflater.inflate(R.layout.insiderow, parent, false);
                viewHolder = new MyAppAdapter.ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.namerow);
                viewHolder.price = convertView.findViewById(R.id.detailrow);
                viewHolder.logo = convertView.findViewById(R.id.imagelogo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyAppAdapter.ViewHolder) convertView.getTag();
            }
            // Both texts are set on every call, because a recycled row still shows the product it
            // held last.
            viewHolder.name.setText(shownList.get(position).getName());
            viewHolder.price.setText(shownList.get(position).getPrice());

            // Product logos come from the logo folder, as on mainInsidePrdct.
            StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("logo/" + shownList.get(position).getLogo());
            // GlideApp.with(context) ties the load to this activity's lifecycle. Loading into an
            // ImageView replaces any earlier load for that view, so a recycled row does not keep
            // another product's logo.
            GlideApp.with(context)
                    .load(storageReference)
                    .into(viewHolder.logo);
            return convertView;
        }

        public class ViewHolder {
            TextView name;
            TextView price;
            ImageView logo;
        }
    }
}
