/*
 * Receives the three callbacks of the license checking interface and turns them into pending
 * requests on the HexActivity. Every callback is ignored once the activity is finishing.
 */
package tuba.tools;

class LicenseListener implements com.google.android.a.a.m {
	
	// *** **** ***** Instance *********** **** *** //
	final HexActivity activity;

	// *** **** ***** Constructor *********** **** *** //
	LicenseListener(HexActivity activity) {
		this.activity = activity;
	}
	
	// *** **** ***** Message Handlers *********** **** *** //
	@Override
	public void a(int response) {
	}
	
	@Override
	public void b(int response) {
		if (activity.isFinishing())
			return;
		
		// Response 291 sets pending request 4 and 561 sets request 0; any other value leaves the
		// pending request unchanged.
		if (response == 291)
			activity.setPendingRequest(4, -1);
		
		else if (response == 561)
			activity.setPendingRequest(0, -1);
	}
	
	@Override
	public void c(int reason) {
		if (activity.isFinishing())
			return;
		
		// Request 1 is the code that LicenseDialogRunnable turns into the retry dialog, with the
		// reason as its detail.
		activity.setPendingRequest(1, reason); // Try again
	}

}
