// Stand-in for the LeanCloud SDK (com.avos.sns): social sign-in helper; a no-op here (ShareSDK does the sign-in).
package com.avos.sns;

import android.content.Intent;

public class SNS {
    public static void onActivityResult(int requestCode, int resultCode, Intent data, SNSType type) {}
}
