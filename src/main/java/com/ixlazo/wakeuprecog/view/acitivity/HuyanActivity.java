/*
 * Screen that hosts HuyanFragment as its whole content and offers an options menu with two items.
 * One item opens a color picker dialog whose choice comes back through onColorSelected. The other
 * opens the picker library's project page in a browser.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.view.fragemnt.HuyanFragment;

public class HuyanActivity extends BaseFragmentActivity implements
        ColorPickerDialogListener {
    @Override
    public void onDialogDismissed(int arg0) {
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only dialog id 0 is handled, which is the id set when the picker is built. The hex text
        // drops leading zeros, so opaque black shows ff000000 and fully transparent black shows 0.
        switch (dialogId) {
            case 0:
                Toast.makeText(this, "Selected Color: #" + Integer.toHexString(color), Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already added, so adding only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new HuyanFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_pref, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.color_palette:
                ColorPickerDialog.Builder builder=ColorPickerDialog.newBuilder();
                builder.setDialogType(0);
                builder.setAllowPresets(false);
                builder.setDialogId(0);
                builder.setColor(Color.BLACK);
                // With the alpha slider on, the returned color can carry any alpha, and the
                // toast's hex string includes it.
                builder.setShowAlphaSlider(true);
                builder.show(this);
                return true;

            case R.id.open_github:
                // If no app handles the view intent, the exception is swallowed and the item still
                // counts as handled.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/jaredrummler/ColorPicker")));
                } catch (ActivityNotFoundException ignore) {
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
