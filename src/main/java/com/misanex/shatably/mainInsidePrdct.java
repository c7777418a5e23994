/*
 * Shows one product's details, taken from the extras of the Intent that started it, and lets the
 * user phone the product's number from a bottom sheet. onCreate fills the name, price and
 * description, loads the logo from Firebase Storage under logo/, and builds the call sheet once.
 * The call button opens that sheet and labels the sheet's call button with the number, and that
 * button runs onCall to dial. finish() closes the sheet and plays a slide animation.
 */
package com.misanex.shatably;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class mainInsidePrdct extends AppCompatActivity {

    Button callprdct;

    Dialog mBottomSheetDialog;
    LayoutInflater inflater;
    View content;
    Button callreal;

    Button callcancel;
    TextView prdctname;
    TextView prdctprice;
    TextView prdctbigdisc;
    ImageView back;
    ImageView logo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_inside_prdct);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prdctname=findViewById(R.id.nameprdctmain);
        prdctprice=findViewById(R.id.priceprdctmain);
        prdctbigdisc=findViewById(R.id.prdctdiscmain) ;
        logo= findViewById(R.id.prdctlogo);
        back= findViewById(R.id.back3);

        //Call Section
        callprdct = findViewById(R.id.callprdct);

        // Built once here and reused every time it is shown. The MaterialDialogSheet style and the
        // window settings below make it a full-width sheet pinned to the bottom.
        mBottomSheetDialog = new Dialog(mainInsidePrdct.this, R.style.MaterialDialogSheet);


         inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflated with no parent because the dialog takes it over through setContentView.
         content = inflater.inflate(R.layout.calldialog, null);
        mBottomSheetDialog.setContentView(content);
        // Back presses don't close the sheet, so only the cancel button or finish() dismisses it.
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // With no dimming and FLAG_NOT_TOUCH_MODAL, the screen behind stays visible and still
        // receives taps outside the sheet.
        mBottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        callreal = content.findViewById(R.id.btncall);
        callcancel = content.findViewById(R.id.btncancel);

        // A missing extra gives null, which the TextView shows as empty text.
        prdctname.setText(getIntent().getStringExtra("name"));
        prdctprice.setText(getIntent().getStringExtra("price"));
        prdctbigdisc.setText(getIntent().getStringExtra("disc"));

        // The logo extra is a file name under logo/, a different Storage folder from the
        // grouplogo/ one used by the group lists.
        StorageReference storageReference = FirebaseStorage.getInstance().getReference().child("logo/" + getIntent().getStringExtra("logo"));
        GlideApp.with(this)
                .load(storageReference)
                .into(logo);
        callreal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCall(view);
            }
        });
        callcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() hides the sheet but keeps it, so the call button can show it again.
                mBottomSheetDialog.cancel();
            }
        });
        callprdct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBottomSheetDialog.show();
                // The number is written onto the call button each time the sheet opens, so the
                // button shows the same extra that onCall dials.
                callreal.setText(getIntent().getStringExtra("number"));

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // The call sheet lets taps through to the back icon, so it may still be showing here.
        mBottomSheetDialog.dismiss();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Uses ACTION_CALL, which starts the call directly rather than opening the dialer, and
     * therefore needs the CALL_PHONE runtime permission.
     */
    public void onCall(View view) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" +getIntent().getStringExtra("number")));
        // Request code 10 identifies this permission prompt in any result callback.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Ask for the missing permission instead of calling
            ActivityCompat.requestPermissions(this,
                    new String[]
                            {Manifest.permission.CALL_PHONE},
                    10);
            return;
        }
        try {
            // Throws ActivityNotFoundException if no app handles the tel: call intent, which is
            // caught below.
            startActivity(callIntent);

        } catch (ActivityNotFoundException activityException) {
            // The failure is logged with its stack trace and reported in a short toast, and the
            // sheet stays open.
            Log.e("Calling a Phone Number", "Call failed", activityException);

            Toast.makeText(
                    getApplicationContext(),
                    "yourActivity is not founded",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
