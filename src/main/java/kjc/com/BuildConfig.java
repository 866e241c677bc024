package kjc.com;

public final class BuildConfig {
	// For DEBUG on
	public static final boolean DEBUG = true;
}
