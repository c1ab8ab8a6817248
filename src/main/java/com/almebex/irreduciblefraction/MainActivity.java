/*
 * Reduces, expands and converts to a decimal a fraction that the user enters digit by digit
 * through on-screen buttons, and shows a banner ad. Tapping the numerator or denominator layout
 * sets focusedET, and numEvent and the delete button edit only the field that has focus. The
 * reduce button divides both fields by getGCD. The expand button multiplies the numerator and
 * denominator saved at the start of a run of presses by 2, 3, 4 and so on. A digit, delete, clear
 * or reduce press resets that run through istongbunContinued and tongbunCount.
 */
package com.almebex.irreduciblefraction;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView; // 구글 광고

    TextView  et_bunja, et_bunmo, tv_sosu;    // 입력된 숫자를 보여주는 텍스트뷰

    LinearLayout layout_bunja, layout_bunmo; // 분자와 분모를 보여주는 레이아웃

    Button bt_clear, bt_go,     // 문구 버튼 (초기화, 기약분수 만들기)
            bt_sosu, bt_tongbun,
            bt_num0, bt_num1, bt_num2, bt_num3, bt_num4, bt_num5, bt_num6, bt_num7, bt_num8, bt_num9;     // 입력버튼
    ImageButton bt_delete;                   // 입력 지우기 버튼

    /**
     * While focusedET is 0, which it is until a layout is first tapped, digit and delete presses
     * change no text but still reset the expand run. strTempLength is only scratch space for the
     * delete and reduce handlers.
     */
    int focusedET = 0, strTempLength = 0;                  // 선택된 TextView의 종류 (0:선택 안됨, 1:분자, 2:분모)
    String strTemp;                                        // 문자열 임시 저장 저장

    /**
     * istongbunContinued is 1 only after a successful first expand press and until the next digit,
     * delete, clear or reduce press. tongbunCount + 1 is the factor currently shown.
     */
    int tongbunCount = 0, istongbunContinued = 0;  // 통분 버튼이 연속으로 눌리는 지 확인하며 눌린 횟수(tongbunCount)만큼 곱해줌.
    /**
     * Later expand presses scale these saved values, not the text on screen, so each factor
     * applies to the original fraction.
     */
    int TempBunja = 0, TempBunmo = 0;                                                    // 통분 버튼이 연속으로 눌리는 경우 시작했던 분자 값, 분모 값을 임시로 저장할 변수

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener does nothing, and the ad request below is sent right away without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        /* 변수 선언 */
        // 텍스트뷰
        et_bunja = findViewById(R.id.et_bunja);
        et_bunmo = findViewById(R.id.et_bunmo);

        // 레이아웃
        layout_bunja = findViewById(R.id.layout_bunja);
        layout_bunmo = findViewById(R.id.layout_bunmo);

        // 버튼
        bt_num0 = findViewById(R.id.bt_num0);
        bt_num1 = findViewById(R.id.bt_num1);
        bt_num2 = findViewById(R.id.bt_num2);
        bt_num3 = findViewById(R.id.bt_num3);
        bt_num4 = findViewById(R.id.bt_num4);
        bt_num5 = findViewById(R.id.bt_num5);
        bt_num6 = findViewById(R.id.bt_num6);
        bt_num7 = findViewById(R.id.bt_num7);
        bt_num8 = findViewById(R.id.bt_num8);
        bt_num9 = findViewById(R.id.bt_num9);

        bt_sosu = findViewById(R.id.bt_sosu);
        bt_tongbun = findViewById(R.id.bt_tongbun);
        bt_delete = findViewById(R.id.bt_delete);
        bt_clear = findViewById(R.id.bt_clear);
        bt_go = findViewById(R.id.bt_go);

        tv_sosu = findViewById(R.id.tv_sosu);

        // 기기 내장 키보드 사용 안 하기
        et_bunja.setInputType(0);
        // With input type 0 the soft keyboard never opens, so text reaches these fields only
        // through numEvent and the handlers below.
        et_bunmo.setInputType(0);



        /* 각 View의 Onclick Event를 만듭니다. */
        // 분자에 focus를 줍니다.
        layout_bunja.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The border drawables only mark which field will receive digits; focusedET is
                // what numEvent and delete read.
                focusedET = 1;
                layout_bunja.setBackground(getResources().getDrawable(R.drawable.et_border_focused));
                layout_bunmo.setBackground(getResources().getDrawable(R.drawable.et_border));
            }
        });

        // 분모에 focus를 줍니다.
        layout_bunmo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                focusedET = 2;
                layout_bunja.setBackground(getResources().getDrawable(R.drawable.et_border));
                layout_bunmo.setBackground(getResources().getDrawable(R.drawable.et_border_focused));
            }
        });


        // 숫자버튼 - 0~9
        bt_num0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("0");
            }
        });
        bt_num1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("1");
            }
        });
        bt_num2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("2");
            }
        });
        bt_num3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("3");
            }
        });
        bt_num4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("4");
            }
        });
        bt_num5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("5");
            }
        });
        bt_num6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("6");
            }
        });
        bt_num7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("7");
            }
        });
        bt_num8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("8");
            }
        });
        bt_num9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numEvent("9");
            }
        });

        // <- 버튼을 클릭하면 숫자를 하나씩 지웁니다.
        bt_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deleting from an empty field, or with nothing focused, does nothing.
                if(focusedET == 1){
                    strTempLength = et_bunja.getText().length();
                    if(strTempLength > 0) {
                        strTemp = et_bunja.getText().toString();
                        et_bunja.setText(strTemp.substring(0, strTemp.length() - 1));
                    }
                }else if(focusedET == 2){
                    strTempLength = et_bunmo.getText().length();
                    if(strTempLength > 0) {
                        strTemp = et_bunmo.getText().toString();
                        et_bunmo.setText(strTemp.substring(0, strTemp.length() - 1));
                    }
                }
                istongbunContinued = 0;
                tongbunCount = 0;
            }
        });

        // Clear 버튼을 클릭하면 모든 값을 지웁니다.
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_bunja.setText("");
                et_bunmo.setText("");
                tv_sosu.setText("");
                istongbunContinued = 0;
                tongbunCount = 0; // 통분 버튼이 연속으로 눌리는 지 확인하며 눌린 횟수(tongbunCount)만큼 곱해줌.
            }
        });

        // 기약분수 만들기
        bt_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strTempLength = et_bunja.getText().length();
                int strTempLength_bunmo = et_bunmo.getText().length();

                // If either field is empty, the press is silently ignored.
                if(strTempLength > 0 && strTempLength_bunmo > 0) { // 분자, 분모 직접입력었는지 확인하기
                    // Parsing cannot overflow because numEvent caps input at 9 digits and the
                    // expand handler refuses products above Integer.MAX_VALUE.
                    if(Integer.parseInt(et_bunmo.getText().toString()) > 0) {   // 0으로 나눌 수 없다는 진리

                        // For 6/4, getGCD(6, 4) takes 6 % 4 = 2 and then 4 % 2 = 0, and returns 2.
                        int GCD = getGCD(Integer.parseInt(et_bunja.getText().toString()), Integer.parseInt(et_bunmo.getText().toString()));

                        // A numerator of 0 is not this case: getGCD(0, 7) returns 7, so 0/7
                        // becomes 0 with an empty denominator.
                        if(GCD == 1) { // 최대공약수가 1이라면 약분이 이미 완료되었으므로 기약분수가 된 Toast 보여줍니다.
                            Toast.makeText(getApplicationContext(), getString(R.string.already), Toast.LENGTH_LONG).show();
                        }else{
                            // 분자 및 분모 계산
                            int tempInt_bunja = Integer.parseInt(et_bunja.getText().toString()) / GCD;  // bunja
                            // Example: 6/4 divided by 2 gives 3/2.
                            int tempInt_bunmo = Integer.parseInt(et_bunmo.getText().toString()) / GCD;  // bunmo

                            Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale);   // Animation 생성

                            // For 8/4 the GCD is 4, giving 8/4 → 2/1, so only 2 is shown. With the
                            // denominator empty, later reduce, expand and decimal presses do
                            // nothing until a denominator is typed.
                            if(tempInt_bunmo == 1) {   // 분모가 1일 때, 분모는 빈 값이 되기 때문에 TextView에 표시해줄 때 분자만 표시해줍니다.
                                et_bunja.setText(String.valueOf(tempInt_bunja));
                                et_bunmo.setText("");

                                //애니메이션 시작
                                et_bunja.startAnimation(anim);
                                et_bunmo.startAnimation(anim);
                            }else {
                                et_bunja.setText(String.valueOf(tempInt_bunja));
                                et_bunmo.setText(String.valueOf(tempInt_bunmo));

                                //애니메이션 시작
                                et_bunja.startAnimation(anim);
                                et_bunmo.startAnimation(anim);
                            }
                            tv_sosu.setText(""); // 혹시 입력되어 있을 수 있는 소수점 값을 지워주기 위해 초기화 시켜줍니다.
                        }
                        // Even an already-reduced fraction ends any expand run, so the next expand
                        // press starts again from the shown values.
                        istongbunContinued = 0;
                        tongbunCount = 0;
                    }else{
                        Toast.makeText(getApplicationContext(), getString(R.string.bunmo0), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // 통분 기능
        bt_tongbun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int strTemLength_bunja = et_bunja.getText().length();
                int strTemLength_bunmo = et_bunmo.getText().length();

                if(strTemLength_bunja > 0 && strTemLength_bunmo > 0) {
                    if(Integer.parseInt(et_bunmo.getText().toString()) > 0) {

                        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.scale);

                        // A continued run ignores what is shown and recomputes from TempBunja and
                        // TempBunmo.
                        if(istongbunContinued == 1){
                            // A product past the int range would wrap to a wrong value, so the
                            // press is refused and the fraction stays as it is.
                            if((long)Math.max(TempBunja, TempBunmo) * (tongbunCount + 2) > Integer.MAX_VALUE) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toohigh), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The count is raised only after the overflow check passes, so a
                            // refused press leaves the run able to continue. For 3/4 the presses
                            // give 6/8, 9/12 and then 12/16.
                            tongbunCount++;

                            et_bunja.setText(String.valueOf(TempBunja * (tongbunCount + 1)));       // TempBunja는 시작 할 때 분자 값, TempBunmo는 시작 할 때 분모 값을 저장한 값들을 통분 할 때 마다 곱해줌
                            et_bunmo.setText(String.valueOf(TempBunmo * (tongbunCount + 1)));

                            //애니메이션 시작
                            et_bunja.startAnimation(anim);
                            et_bunmo.startAnimation(anim);

                        }else {
                            // A first press always doubles: the count is 1, so the factor is 2.
                            tongbunCount = 1;

                            int tempInt_bunja = Integer.parseInt(et_bunja.getText().toString());  //bunja
                            int tempInt_bunmo = Integer.parseInt(et_bunmo.getText().toString());  //bunmo

                            // If the doubled value would pass Integer.MAX_VALUE, the press is
                            // refused before any state changes, and the next press is treated as a
                            // first press again.
                            if((long)Math.max(tempInt_bunja, tempInt_bunmo) * 2 > Integer.MAX_VALUE) {
                                Toast.makeText(getApplicationContext(), getString(R.string.toohigh), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // These saved values are the base for all later presses in this run.
                            TempBunja = tempInt_bunja;
                            TempBunmo = tempInt_bunmo;

                            et_bunja.setText(String.valueOf(TempBunja * (tongbunCount + 1)));      // Temp 값을 TextView에 보여줌
                            et_bunmo.setText(String.valueOf(TempBunmo * (tongbunCount + 1)));

                            //애니메이션 시작
                            et_bunja.startAnimation(anim);
                            et_bunmo.startAnimation(anim);

                            // Set last, so a refused first press never starts a run.
                            istongbunContinued = 1;
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), getString(R.string.bunmo0), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        
        //소수점 계산 기능
        bt_sosu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int strTemLength_bunja = et_bunja.getText().length();
                int strTemLength_bunmo = et_bunmo.getText().length();

                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.translate);   // Animation 생성

                // The decimal button does not reset the expand run, so expanding can continue
                // after it.
                if(strTemLength_bunja > 0 && strTemLength_bunmo > 0) {
                    // The values are parsed as int and widened to double, so a / b below is
                    // floating division.
                    double a = Integer.parseInt(et_bunja.getText().toString());
                    double b = Integer.parseInt(et_bunmo.getText().toString());

                    // A zero denominator shows the same toast as reduce and expand, and tv_sosu
                    // keeps its old text.
                    if(b == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.bunmo0), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Rounds to 9 decimal places. Math.round returns a long, so it is cast back to
                    // double before dividing; otherwise the fraction would be cut off. 1/3 shows
                    // 0.333333333 and 2/3 shows 0.666666667.
                    tv_sosu.setText(String.valueOf((double)Math.round((a / b) * 1000000000) / 1000000000));

                    //애니메이션 시작
                    tv_sosu.startAnimation(anim);
                }
            }
        });
    }

    /* 숫자버튼 눌렀을 때 */
    public void numEvent(String value){
        // The 9-digit cap keeps typed values at or below 999,999,999, which fits in an int. A
        // field left longer than that by expanding accepts no more digits until it is shortened.
        if(focusedET == 1){
            if(et_bunja.getText().length()>= 9) {
                Toast.makeText(getApplicationContext(), getString(R.string.toohigh), Toast.LENGTH_SHORT).show();
            }else{ et_bunja.append(value); }
        }else if(focusedET == 2){
            if(et_bunmo.getText().length()>= 9) {
                Toast.makeText(getApplicationContext(), getString(R.string.toohigh), Toast.LENGTH_SHORT).show();
            }else{ et_bunmo.append(value); }
        }
        // Any digit press, even one that is refused, ends an expand run, so the next expand press
        // doubles the newly edited fraction.
        istongbunContinued = 0;
        tongbunCount = 0; // 숫자가 입력되면 통분 상태를 초기화 시킵니다.
    }

    /* 최대 공약수 구하기 */
    public static int getGCD(int num1, int num2) {
        // Starting at 1 lets the loop run at least once.
        int remainder = 1;
        // After the swap num1 is the larger value, though Euclid's method would also fix the order
        // on its first step.
        if(num1 < num2) { //둘중에 num2가 크다면 swap
            int temp = num1;
            num1 = num2;
            num2 = temp;
        }
        while(remainder > 0){
            // When num2 is 0, num1 is the result: (0, 7) swaps to (7, 0) and returns 7. Two zeros
            // would give 0, but callers reject a zero denominator first.
            if(num2 == 0){ // 0으로 나누지 않도록 멈춤
                break;
            }
            // Each step replaces the pair with (num2, num1 % num2). When the remainder reaches 0,
            // num1 holds the last nonzero divisor.
            remainder = num1%num2; //나머지
            num1 = num2;
            num2 = remainder;
        }
        return num1;  // max commom divisor다.
    }

}
