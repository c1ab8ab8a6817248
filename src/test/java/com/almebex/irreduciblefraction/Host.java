package com.almebex.irreduciblefraction;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

/**
 * The host: starts MainActivity under Robolectric and taps its views, one word of standard input
 * each (bunja, bunmo, 0-9, del, clear, go, tongbun, sosu), printing the screen after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1); // Robolectric leaves threads that would keep exec:java waiting
    }

    @Test
    public void run() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            String word = in.next();
            String name = word.startsWith("bun") ? "layout_" + word
                    : word.matches("\\d") ? "bt_num" + word : word.equals("del") ? "bt_delete" : "bt_" + word;
            int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
            if (id == 0) {
                System.out.println(word + ": no such key");
                continue;
            }
            int toasts = ShadowToast.shownToastCount();
            a.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
            System.out.println(word + ": " + a.et_bunja.getText() + " / " + a.et_bunmo.getText()
                    + "  decimal: " + a.tv_sosu.getText()
                    + (ShadowToast.shownToastCount() > toasts ? "  toast: " + ShadowToast.getTextOfLatestToast() : ""));
        }
    }
}
