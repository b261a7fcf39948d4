package app.follow;

/**
 * The do-nothing completion of the privacy fetch: NoopAction under the name the user page uses.
 */
public final class PrivacyNoopAction {
    public static final NoopAction INSTANCE = NoopAction.INSTANCE;

    private PrivacyNoopAction() {
    }
}
