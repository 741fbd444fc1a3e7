/*
 * Runs a five-step tutorial: each press of the single button reveals the next message image and
 * swaps the earlier ones to their second image, and the press after step 5 opens MenuActivity.
 * paso holds the current step from 0 to 5 and drives establece_paso. puede_pulsar is cleared on
 * that final press, so neither the button nor back can act during the closing delay.
 */
package com.meldelio.picture.videos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

public class InfoActivity extends ActivityADpps implements View.OnClickListener {

    /**
     * Stays 0 until the delayed first step sets it to 1; after that only onClick advances it, up
     * to 5.
     */
    private int paso = 0;
    /**
     * Cleared once, on the final press, and never set again in this instance; it gates both
     * onClick and onBackPressed.
     */
    private boolean puede_pulsar=true;

    private ImageView msg1;
    private ImageView msg2;
    private ImageView msg3;
    private ImageView msg4;
    private ImageView msg5;
    private ImageView boton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        setBanner(R.id.hueco_banner);
        puede_pulsar = true;
        boton = findViewById(R.id.bt_next_ok);
        msg1 = findViewById(R.id.iv_txt1);
        msg2 = findViewById(R.id.iv_txt2);
        msg3 = findViewById(R.id.iv_txt3);
        msg4= findViewById(R.id.iv_txt4);
        msg5 = findViewById(R.id.iv_txt5);
        boton.setOnClickListener(this);
        inicia_tuto();

    }

    /**
     * Each step sets the new message to its first image and makes it visible, switches earlier
     * messages to their second image, and hides later ones; earlier messages keep the visibility
     * they already had.
     */
    public void establece_paso() {
        switch (paso) {
            case 1:
                msg1.setImageResource(R.mipmap.txt1_a);

                msg1.setVisibility(View.VISIBLE);
                msg2.setVisibility(View.INVISIBLE);
                msg3.setVisibility(View.INVISIBLE);
                msg4.setVisibility(View.INVISIBLE);
                msg5.setVisibility(View.INVISIBLE);
                break;

            case 2:
                msg1.setImageResource(R.mipmap.txt1_b);
                msg2.setImageResource(R.mipmap.txt2_a);

                msg2.setVisibility(View.VISIBLE);
                msg3.setVisibility(View.INVISIBLE);
                msg4.setVisibility(View.INVISIBLE);
                msg5.setVisibility(View.INVISIBLE);
                break;

            case 3:
                msg1.setImageResource(R.mipmap.txt1_b);
                msg2.setImageResource(R.mipmap.txt2_b);
                msg3.setImageResource(R.mipmap.txt3_a);

                msg3.setVisibility(View.VISIBLE);
                msg4.setVisibility(View.INVISIBLE);
                msg5.setVisibility(View.INVISIBLE);
                break;

            case 4:
                msg1.setImageResource(R.mipmap.txt1_b);
                msg2.setImageResource(R.mipmap.txt2_b);
                msg3.setImageResource(R.mipmap.txt3_b);
                msg4.setImageResource(R.mipmap.txt4_a);

                msg4.setVisibility(View.VISIBLE);
                msg5.setVisibility(View.INVISIBLE);
                break;

            case 5:
                msg1.setImageResource(R.mipmap.txt1_b);
                msg2.setImageResource(R.mipmap.txt2_b);
                msg3.setImageResource(R.mipmap.txt3_b);
                msg4.setImageResource(R.mipmap.txt4_b);
                msg5.setImageResource(R.mipmap.txt5_a);
                // Nothing is hidden at this step, since no message follows msg5.
                msg5.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * All messages are hidden at once, and step 1 appears 500 ms later.
     */
    public void inicia_tuto (){
        limpia_mensajes();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                paso = 1;
                establece_paso();
            }
        }, 500);
    }

    public void limpia_mensajes(){
        msg1.setVisibility(View.INVISIBLE);
        msg2.setVisibility(View.INVISIBLE);
        msg3.setVisibility(View.INVISIBLE);
        msg4.setVisibility(View.INVISIBLE);
        msg5.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_next_ok:
                if (puede_pulsar) {
                    // A press in the first 500 ms, while paso is still 0, does nothing.
                    if (paso == 1) {
                        paso = 2;
                        establece_paso();
                    } else if (paso == 2) {
                        paso = 3;
                        establece_paso();
                    } else if (paso == 3) {
                        paso = 4;
                        establece_paso();
                    } else if (paso == 4) {
                        paso = 5;
                        establece_paso();
                        // The button switches to its OK image, because the next press ends the
                        // tutorial.
                        boton.setImageResource(R.mipmap.bt_ok);
                    } else if (paso == 5) {
                        // The flag is cleared first, so taps and back during the 500 ms before
                        // lanza_menu are ignored.
                        puede_pulsar = false;
                        msg5.setImageResource(R.mipmap.txt5_b);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lanza_menu();
                            }
                        }, 500);
                    }
                }break;
        }

    }

    public void lanza_menu(){
        Intent i = new Intent (this, MenuActivity.class);
        startActivity(i);
        // finish closes the tutorial so it is not left on the back stack behind the menu.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored once the final press has started the move to the menu.
        if (puede_pulsar) {
            ADpps.onBackActivity(this, MainActivity.class, null);
        }
    }
}
