/*
 * Shows one entry's details from the starting Intent's extras name, bigdisc, number and pfp, and
 * lets the user phone either that entry's number or a fixed number. Both call buttons open a
 * bottom-anchored dialog and set org, which onCall later reads to pick the number. The dialog's
 * call button goes through onCall, which needs the CALL_PHONE permission, starts the call, then
 * shows a ViewDialogRate. The profile image is loaded with Glide from Firebase Storage under
 * profile/. Leaving through the back image ends in finish, which closes the dialog and plays a
 * slide transition.
 */
package com.misanex.shatably;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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

public class Insidemade extends AppCompatActivity {
    TextView name;
    TextView bigdisc;
    ImageView back,pfp;
    Dialog mBottomSheetDialog;
    Button calldude,callorg,callreal,callcancel;
    View content;
    boolean org;
    LayoutInflater inflater;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insidemade);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // With org false, onCall dials the entry's number extra until the second call button sets
        // it to true.
        org=false;
        // Built once and reused by both call buttons; later code only shows, cancels or dismisses
        // it.
        mBottomSheetDialog=new Dialog(this, R.style.MaterialDialogSheet);
        inflater=(LayoutInflater)   getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout params of calldialog are ignored; the
        // window size is set explicitly below.
        content  = inflater.inflate(R.layout.calldialog, null);
        mBottomSheetDialog.setContentView(content);
        // Not cancelable, so outside taps and back presses do not close it; the cancel button and
        // finish do.
        mBottomSheetDialog.setCancelable(false);
        back=findViewById(R.id.back2);
        // Full width and only as tall as its content, pinned to the bottom edge by the next line.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // With the dim cleared and this flag set, touches outside the sheet reach the activity
        // underneath.
        mBottomSheetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        name=findViewById(R.id.nameinside);
        bigdisc=findViewById(R.id.bigdiscription);
        pfp=findViewById(R.id.imageView1);
        calldude=findViewById(R.id.calldude);
        callorg=findViewById(R.id.callorganisation);
        // Looked up in the dialog's content view, because these buttons belong to calldialog and
        // not to the activity layout.
        callreal=content.findViewById(R.id.btncall);
        callcancel=content.findViewById(R.id.btncancel);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a full press and release of the back key, so the activity treats the tap
                // like the hardware back button.
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
            }
        });
        name.setText(getIntent().getStringExtra("name"));
        bigdisc.setText(getIntent().getStringExtra("bigdisc"));
        callreal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCall(v);
            }
        });
        callcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.cancel();
            }
        });
        calldude.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                org=false;
                mBottomSheetDialog.show();
                // The label shows the number that will be dialled, but onCall takes it from org
                // and the number extra, not from this text.
                callreal.setText(getIntent().getStringExtra("number"));
            }
        });
        callorg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                org=true;
                mBottomSheetDialog.show();
                // The same literal appears in onCall for the org case, so the two must change
                // together.
                callreal.setText("01000000000");
            }
        });
        // If the pfp extra is missing, string concatenation yields the path profile/null.
        StorageReference storageReference=FirebaseStorage.getInstance().getReference().child("profile/"+getIntent().getStringExtra("pfp"));
        // The StorageReference itself is passed to load, so the image comes from Firebase Storage
        // and not from a URL string.
        GlideApp.with(this)
                .load(storageReference)
                .into(pfp);
    }
    @Override
    public void finish() {
        super.finish();
        // The call sheet lets taps through to the back image, so it may still be showing here.
        mBottomSheetDialog.dismiss();
        // Runs after super.finish so that this slide pair replaces the default exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
     /**
      * org chooses the number: the fixed literal when true, otherwise the number extra.
      */
     public void onCall(View v) {

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"+(org?"01000000000":getIntent().getStringExtra("number"))));
        // Without CALL_PHONE, the method asks for it with request code 10 and returns; no call is
        // placed on this tap and the dialog stays open for another try.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},10);

            return;
        }
         try {
             // Throws ActivityNotFoundException if nothing handles ACTION_CALL; the lines after it
             // are then skipped, so the dialog stays open and the catch below reports the failure.
             startActivity(callIntent);
             mBottomSheetDialog.cancel();
             // The rating dialog is shown only once the call has started, and the bottom sheet is
             // closed first.
             ViewDialogRate rateDialog=new ViewDialogRate();
             // The rating dialog receives this activity and the entry's name extra.
             rateDialog.showDialog(this,getIntent().getStringExtra("name"));
         } catch (ActivityNotFoundException anfe) {
             Log.e("Calling a Phone Number", "Call failed", anfe);
             Toast.makeText(getApplicationContext(), "Failed ERROR CODE: ACFALSE", Toast.LENGTH_SHORT).show();
     }
    }
}
