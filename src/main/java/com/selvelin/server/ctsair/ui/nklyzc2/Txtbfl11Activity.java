/*
 * An activity that calls the superclass onCreate first, as Android requires, then shows its layout
 * resource as the whole screen and keeps no state.
 */
package com.selvelin.server.ctsair.ui.nklyzc2;

import android.app.Activity;
import android.os.Bundle;

import com.selvelin.server.ctsair.R;

public class Txtbfl11Activity extends Activity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      setContentView(R.layout.eswlubwmuk_com_selvelin_server_ctsair_ui_nklyzc2_activity_txtbfl11);
   }
}
