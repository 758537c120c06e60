/*
 * Holds two composable lambdas for the latest-message screen as shared static instances. lambda_2
 * wraps its content in FATheme and passes lambda_1 as that content. lambda_1 renders the app
 * message HTML from UserInformationV2 through HtmlViewer. Each lambda class has a typed invoke and
 * an Object bridge that unboxes the composer and the change flags. Each also wraps its work in
 * trace start and end calls only while tracing is in progress.
 */
package fieldagent.features.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import fieldagent.libraries.uicomponents.ComposeThemeKt;
import fieldagent.libraries.uicomponents.HtmlViewerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.brivovex.core.auth.UserInformationV2;

public final class ComposableSingletons$LatestMessageFragmentKt {
    /**
     * The single instance that lambda_2 uses to reach lambda_1.
     */
    public static final ComposableSingletons$LatestMessageFragmentKt INSTANCE = new ComposableSingletons$LatestMessageFragmentKt();
    /**
     * Created once, when the class is initialised, with a fixed key, so every caller shares this
     * lambda object instead of building a new one for each composition.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(1846312468,
            false, ComposableSingletons$LatestMessageFragmentKt$1.INSTANCE);
    public static Function2<Composer, Integer, Unit> lambda_2 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1844490186,
            false, ComposableSingletons$LatestMessageFragmentKt$2.INSTANCE);

    /**
     * lambda_2 reads the content for the theme through this accessor on INSTANCE.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$account_release() {
        return lambda_1;
    }

    public final Function2<Composer, Integer, Unit> getLambda_2$account_release() {
        return lambda_2;
    }
}

/** Shows the latest app message as HTML. */
final class ComposableSingletons$LatestMessageFragmentKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$LatestMessageFragmentKt$1 INSTANCE = new ComposableSingletons$LatestMessageFragmentKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The bridge casts the first argument to Composer and unboxes the second from any Number.
        // It then returns Unit, because the typed overload returns nothing.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            // When skipped, nothing new is emitted and the earlier output stays in place.
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1846312468, changed, -1,
                        "fieldagent.features.account.ComposableSingletons$LatestMessageFragmentKt.lambda-1.<anonymous> (LatestMessageFragment.kt:25)");
            }
            // The message HTML is read at composition time, so a later change appears only when
            // this lambda is recomposed.
            HtmlViewerKt.HtmlViewer(UserInformationV2.INSTANCE.getAppMessageHtml(), null, false, null, composer, 0, 14);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$LatestMessageFragmentKt$1() {
        // An arity of 2 matches Function2: the composer and the change flags.
        super(2);
    }
}

/** Wraps the message content in the app theme. */
final class ComposableSingletons$LatestMessageFragmentKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$LatestMessageFragmentKt$2 INSTANCE = new ComposableSingletons$LatestMessageFragmentKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Bridges the same way as the first lambda: the Composer is cast, the Number is unboxed
        // and Unit is returned.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when nothing changed and recomposition may be skipped
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1844490186, changed, -1,
                        "fieldagent.features.account.ComposableSingletons$LatestMessageFragmentKt.lambda-2.<anonymous> (LatestMessageFragment.kt:24)");
            }
            // lambda_1 is fetched through the singleton and handed to FATheme as content, so the
            // HTML viewer renders inside the theme.
            ComposeThemeKt.FATheme(false,
                    ComposableSingletons$LatestMessageFragmentKt.INSTANCE.getLambda_1$account_release(), composer, 48,
                    1);
            // Closes the trace section opened above while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    ComposableSingletons$LatestMessageFragmentKt$2() {
        super(2);
    }
}
