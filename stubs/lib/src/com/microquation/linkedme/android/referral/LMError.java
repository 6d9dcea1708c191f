// Stand-in for the LinkedME SDK's com.microquation.linkedme.android.referral.LMError.
package com.microquation.linkedme.android.referral;

public class LMError {
}
