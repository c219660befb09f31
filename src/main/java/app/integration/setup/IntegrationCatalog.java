/*
 * Supplies the integrations offered for one device product and the titled link groups for each
 * integration, using the product and Android context fixed at construction. getIntegrations picks
 * a fixed list by comparing the stored product against known product objects.
 * getIntegrationLinkGroups maps a chosen IntegrationType to one or two groups whose headings, and
 * many link titles, come from the context's string resources. The methods share no mutable state,
 * so they can be called in any order and as often as needed. Non-empty lists are built afresh on
 * every call, so string lookups and the default locale tag in store links reflect the state at
 * call time.
 */
package app.integration.setup;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.R;

import android.content.Context;

import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.integrations.Integration;
import com.jalvazo.platform.sky.model.integrations.IntegrationLink;
import com.jalvazo.platform.sky.model.integrations.IntegrationLinkGroup;
import com.jalvazo.platform.sky.model.integrations.IntegrationType;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

/**
 * Callers reach this catalog through IntegrationRepository; its answers depend only on the two
 * constructor values plus the resources and default locale read during each call.
 */
public final class IntegrationCatalog implements IntegrationRepository {
    /**
     * Used only to resolve localized string resources for group headings and link titles; being
     * final, it stays the same Context for the object's lifetime.
     */
    private final Context context;
    /**
     * Decides which integration list getIntegrations returns; it is compared by equality and never
     * reassigned after construction.
     */
    private final Product product;

    /**
     * Product comes first, then context; both are null-checked here, so a missing argument throws
     * at construction with the parameter name instead of failing later inside a lookup.
     */
    public IntegrationCatalog(Product product2, Context context2) {
        Intrinsics.checkNotNullParameter(product2, "product");
        Intrinsics.checkNotNullParameter(context2, "context");
        this.product = product2;
        this.context = context2;
    }

    /**
     * Returns its list directly without suspending. TIME and TIME2 share one list of eight
     * entries, SKY gets seven, and every other product gets an empty list rather than an error.
     */
    @Override
    public Object getIntegrations(Continuation continuation) {
        // areEqual is a null-tolerant equals check, so this branch is taken when the stored
        // product equals either the TIME or the TIME2 singleton.
        if (Intrinsics.areEqual(this.product, Product.TIME.INSTANCE) || Intrinsics.areEqual(this.product, Product.TIME2.INSTANCE)) {
            // Each Integration gets a name string, its type and two drawable ids boxed to Integer
            // because those parameters accept null. HOME_ASSISTANT, SLACK and JALVAZO_SMILE appear
            // only in this list, so link groups for those types are requested only from a TIME or
            // TIME2 product.
            return CollectionsKt.listOf(new Integration[]{new Integration("Amazon Alexa", IntegrationType.AMAZON_ALEXA, Boxing.boxInt(R.drawable.ic_brand_alexa), Boxing.boxInt(R.drawable.img_setup_alexa)), new Integration("Google Assistant", IntegrationType.GOOGLE_ASSISTANT, Boxing.boxInt(R.drawable.ic_brand_google_assistant), Boxing.boxInt(R.drawable.img_setup_assistant)), new Integration("Glowbox SKY", IntegrationType.JALVAZO_SKY, Boxing.boxInt(R.drawable.ic_brand_sky), Boxing.boxInt(R.drawable.img_integrations_sky)), new Integration("Glowbox Smile", IntegrationType.JALVAZO_SMILE, Boxing.boxInt(R.drawable.ic_brand_smile), Boxing.boxInt(R.drawable.img_integrations_smile)), new Integration("Home Assistant", IntegrationType.HOME_ASSISTANT, Boxing.boxInt(R.drawable.ic_brand_home_assistant), Boxing.boxInt(R.drawable.img_integrations)), new Integration("Homey", IntegrationType.HOMEY, Boxing.boxInt(R.drawable.ic_brand_homey), Boxing.boxInt(R.drawable.img_integrations)), new Integration("IFTTT", IntegrationType.IFTTT, Boxing.boxInt(R.drawable.ic_brand_ifttt), Boxing.boxInt(R.drawable.img_integrations)), new Integration("Slack", IntegrationType.SLACK, Boxing.boxInt(R.drawable.ic_brand_slack), Boxing.boxInt(R.drawable.img_integrations_slack))});
        } else if (Intrinsics.areEqual(this.product, Product.SKY.INSTANCE)) {
            // This list offers JALVAZO_TIME where the other offers JALVAZO_SKY, and RAZER_CHROMA
            // and SCREEN_MIRROR appear only here. SCREEN_MIRROR is the one entry whose second
            // drawable is null, so results from this method can carry a missing image.
            return CollectionsKt.listOf(new Integration[]{new Integration("Amazon Alexa", IntegrationType.AMAZON_ALEXA, Boxing.boxInt(R.drawable.ic_brand_alexa), Boxing.boxInt(R.drawable.img_setup_alexa)), new Integration("Google Assistant", IntegrationType.GOOGLE_ASSISTANT, Boxing.boxInt(R.drawable.ic_brand_google_assistant), Boxing.boxInt(R.drawable.img_setup_assistant)), new Integration("Glowbox TIME", IntegrationType.JALVAZO_TIME, Boxing.boxInt(R.drawable.ic_brand_time), Boxing.boxInt(R.drawable.img_setup_assistant)), new Integration("Homey", IntegrationType.HOMEY, Boxing.boxInt(R.drawable.ic_brand_homey), Boxing.boxInt(R.drawable.img_setup_assistant)), new Integration("IFTTT", IntegrationType.IFTTT, Boxing.boxInt(R.drawable.ic_brand_ifttt), Boxing.boxInt(R.drawable.img_integrations)), new Integration("Razer Chroma", IntegrationType.RAZER_CHROMA, Boxing.boxInt(R.drawable.ic_brand_razer_chroma), Boxing.boxInt(R.drawable.img_integrations)), new Integration("Screen Mirror", IntegrationType.SCREEN_MIRROR, Boxing.boxInt(R.drawable.ic_brand_screen_mirror), (Integer) null)});
        } else {
            // Reached for any product other than TIME, TIME2 and SKY; callers get no integrations
            // rather than an exception.
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Most types yield a single group that is wrapped at the end of the method. JALVAZO_SKY and
     * JALVAZO_TIME return early with two groups: a feature group followed by a shop group. The
     * result is returned directly, without suspending. A null integrationType throws when the
     * switch runs, before any case is tried.
     */
    @Override
    public Object getIntegrationLinkGroups(IntegrationType integrationType, Continuation continuation) {
        // Assigned by each single-group case and read only after the switch; the two-group cases
        // return before that read, so they never set it.
        IntegrationLinkGroup integrationLinkGroup;
        // IntegrationLink arguments: id, icon (null: no icon), title, url
        switch (integrationType) {
            // The three links differ only in id, title suffix and the country site in the URL;
            // their titles are fixed text rather than resources, so they are not translated.
            case AMAZON_ALEXA:
                // AMAZON_ALEXA and GOOGLE_ASSISTANT share the Voice_Control heading, so changing
                // that resource renames both groups.
                String string = this.context.getString(R.string.Voice_Control);
                // A null result from getString fails here with a message naming the lookup, which
                // keeps a null heading out of IntegrationLinkGroup.
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.Voice_Control)");
                integrationLinkGroup = new IntegrationLinkGroup(string, CollectionsKt.listOf(new IntegrationLink[]{new IntegrationLink("alexa_jalvazo_skill_us", (Integer) null, "Glowbox Skill (US)", "https://www.amazon.com/Glowbox/dp/YOUR_SKILL_ID?s=alexa-skills"), new IntegrationLink("alexa_jalvazo_skill_fr", (Integer) null, "Glowbox Skill (FR)", "https://www.amazon.fr/Glowbox/dp/YOUR_SKILL_ID?s=alexa-skills"), new IntegrationLink("alexa_jalvazo_skill_de", (Integer) null, "Glowbox Skill (DE)", "https://www.amazon.de/Glowbox/dp/YOUR_SKILL_ID?s=alexa-skills")}));
                break;
            case GOOGLE_ASSISTANT:
                String string2 = this.context.getString(R.string.Voice_Control);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.Voice_Control)");
                // Unlike the AMAZON_ALEXA links, this title is a translated resource, while the id
                // keeps its US suffix.
                String string3 = this.context.getString(R.string.Connect_to_Google_Home);
                Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.Connect_to_Google_Home)");
                integrationLinkGroup = new IntegrationLinkGroup(string2, CollectionsKt.listOf(new IntegrationLink("assistant_jalvazo_action_us", (Integer) null, string3, "https://madeby.google.com/home-app/?deeplink=setup%2Fha_linking%3Fagent_id%3DYOUR_AGENT_ID")));
                break;
            case HOME_ASSISTANT:
                // The same heading resource is used by JALVAZO_SKY, JALVAZO_TIME, HOMEY, IFTTT,
                // RAZER_CHROMA and SCREEN_MIRROR; here only the link title is fixed text.
                String string17 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string17, "context.getString(R.string.Make_your_home_smarter)");
                integrationLinkGroup = new IntegrationLinkGroup(string17, CollectionsKt.listOf(new IntegrationLink("home_assistant_integration", (Integer) null, "Home Assistant Integration", "https://www.home-assistant.io/integrations/glowbox/")));
                break;
            // Two groups are returned: four how-to links under Make_your_home_smarter, then three
            // store links under Shop_SKY.
            case JALVAZO_SKY:
                String string4 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.Make_your_home_smarter)");
                // These four links and their ids match the JALVAZO_TIME case exactly. A change to
                // one list leaves the other as it was.
                IntegrationLinkGroup integrationLinkGroup2 = new IntegrationLinkGroup(string4, CollectionsKt.listOf(new IntegrationLink[]{new IntegrationLink("adjust_sky_brightness", (Integer) null, this.context.getString(R.string.Adjust_brightness_automatically), "https://glowbox.example/en-US/adjust-brightness-automatically"), new IntegrationLink("light_up_notifications", (Integer) null, this.context.getString(R.string.Light_up_with_smartphone_notifications), "https://glowbox.example/en-US/light-smartphone-notifications"), new IntegrationLink("cycle_between_effects", (Integer) null, this.context.getString(R.string.Cycle_between_effects_and_colors), "https://glowbox.example/en-US/cycle-through-effects-favorite-colors"), new IntegrationLink("turn_sky_on_off", (Integer) null, this.context.getString(R.string.Turn_SKY_on_off_with_the_click_of_a_button), "https://glowbox.example/en-US/turn-onoff-click-button")}));
                String string5 = this.context.getString(R.string.Shop_SKY);
                Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.Shop_SKY)");
                // A local alias of the field; the other store titles read this.context directly,
                // and all of them resolve against the same Context.
                Context context2 = this.context;
                // Each store URL ends with the default locale's language tag, read as this line
                // runs. With a default locale of English in the United States the first link ends
                // in market=en-US; a locale with a script, such as Serbian in Latin script for
                // Serbia, gives sr-Latn-RS.
                return CollectionsKt.listOf(new IntegrationLinkGroup[]{integrationLinkGroup2, new IntegrationLinkGroup(string5, CollectionsKt.listOf(new IntegrationLink[]{new IntegrationLink("shop_global", (Integer) null, context2.getString(R.string.US_Global_shop), "https://store.glowbox.example?market=" + Locale.getDefault().toLanguageTag()), new IntegrationLink("shop_eu", (Integer) null, this.context.getString(R.string.EU_shop), "https://store-eu.glowbox.example?market=" + Locale.getDefault().toLanguageTag()), new IntegrationLink("shop_uk", (Integer) null, this.context.getString(R.string.UK_shop), "https://store-uk.glowbox.example?market=" + Locale.getDefault().toLanguageTag())}))});
            // The single link leads to an app store listing for a separate app, not to a how-to
            // page.
            case JALVAZO_SMILE:
                String string6 = this.context.getString(R.string.Stay_connected);
                Intrinsics.checkNotNullExpressionValue(string6, "context.getString(R.string.Stay_connected)");
                integrationLinkGroup = new IntegrationLinkGroup(string6, CollectionsKt.listOf(new IntegrationLink("send_messages_from_anywhere", (Integer) null, this.context.getString(R.string.Send_messages_to_your_device_from_anywhere), "https://play.google.com/store/apps/details?id=com.example.glowboxsmile")));
                break;
            // Returns the same two-group shape as JALVAZO_SKY, with store URLs that also carry the
            // default locale tag read at call time.
            case JALVAZO_TIME:
                String string7 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string7, "context.getString(R.string.Make_your_home_smarter)");
                // This is the same content as the JALVAZO_SKY case. Only the shop heading below
                // differs, Shop_TIME instead of Shop_SKY.
                IntegrationLinkGroup integrationLinkGroup3 = new IntegrationLinkGroup(string7, CollectionsKt.listOf(new IntegrationLink[]{new IntegrationLink("adjust_sky_brightness", (Integer) null, this.context.getString(R.string.Adjust_brightness_automatically), "https://glowbox.example/en-US/adjust-brightness-automatically"), new IntegrationLink("light_up_notifications", (Integer) null, this.context.getString(R.string.Light_up_with_smartphone_notifications), "https://glowbox.example/en-US/light-smartphone-notifications"), new IntegrationLink("cycle_between_effects", (Integer) null, this.context.getString(R.string.Cycle_between_effects_and_colors), "https://glowbox.example/en-US/cycle-through-effects-favorite-colors"), new IntegrationLink("turn_sky_on_off", (Integer) null, this.context.getString(R.string.Turn_SKY_on_off_with_the_click_of_a_button), "https://glowbox.example/en-US/turn-onoff-click-button")}));
                // The store link ids stay shop_global, shop_eu and shop_uk for both products, so
                // code keyed on those ids cannot tell which product's shop group it came from.
                String string8 = this.context.getString(R.string.Shop_TIME);
                Intrinsics.checkNotNullExpressionValue(string8, "context.getString(R.string.Shop_TIME)");
                Context context3 = this.context;
                return CollectionsKt.listOf(new IntegrationLinkGroup[]{integrationLinkGroup3, new IntegrationLinkGroup(string8, CollectionsKt.listOf(new IntegrationLink[]{new IntegrationLink("shop_global", (Integer) null, context3.getString(R.string.US_Global_shop), "https://store.glowbox.example?market=" + Locale.getDefault().toLanguageTag()), new IntegrationLink("shop_eu", (Integer) null, this.context.getString(R.string.EU_shop), "https://store-eu.glowbox.example?market=" + Locale.getDefault().toLanguageTag()), new IntegrationLink("shop_uk", (Integer) null, this.context.getString(R.string.UK_shop), "https://store-uk.glowbox.example?market=" + Locale.getDefault().toLanguageTag())}))});
            // A single link, titled from Install_app_on_your_Homey, under the shared
            // Make_your_home_smarter heading.
            case HOMEY:
                String string9 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string9, "context.getString(R.string.Make_your_home_smarter)");
                String string10 = this.context.getString(R.string.Install_app_on_your_Homey);
                Intrinsics.checkNotNullExpressionValue(string10, "context.getString(R.stri\u2026stall_app_on_your_Homey)");
                integrationLinkGroup = new IntegrationLinkGroup(string9, CollectionsKt.listOf(new IntegrationLink("install_jalvazo_to_homey", (Integer) null, string10, "https://glowbox.example/url/integrations/homey")));
                break;
            // The heading is translated, but this link title is fixed text and stays the same in
            // every locale.
            case IFTTT:
                String string11 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string11, "context.getString(R.string.Make_your_home_smarter)");
                integrationLinkGroup = new IntegrationLinkGroup(string11, CollectionsKt.listOf(new IntegrationLink("connect_ifttt", (Integer) null, "Glowbox Integrations", "https://ifttt.com/glowbox")));
                break;
            // The heading comes from the shared resource and the link title from
            // Install_Razer_Chroma_integration; both are null-checked before the group is built.
            case RAZER_CHROMA:
                String string12 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string12, "context.getString(R.string.Make_your_home_smarter)");
                String string13 = this.context.getString(R.string.Install_Razer_Chroma_integration);
                Intrinsics.checkNotNullExpressionValue(string13, "context.getString(R.stri\u2026Razer_Chroma_integration)");
                integrationLinkGroup = new IntegrationLinkGroup(string12, CollectionsKt.listOf(new IntegrationLink("install_jalvazo_entertainment", (Integer) null, string13, "https://glowbox.example/url/integrations/razer")));
                break;
            case SCREEN_MIRROR:
                String string14 = this.context.getString(R.string.Make_your_home_smarter);
                Intrinsics.checkNotNullExpressionValue(string14, "context.getString(R.string.Make_your_home_smarter)");
                String string15 = this.context.getString(R.string.Install_Entertainment_app);
                Intrinsics.checkNotNullExpressionValue(string15, "context.getString(R.stri\u2026stall_Entertainment_app)");
                // This link reuses the id "install_jalvazo_entertainment", which the Razer Chroma
                // case also uses. The two differ only in title and URL.
                integrationLinkGroup = new IntegrationLinkGroup(string14, CollectionsKt.listOf(new IntegrationLink("install_jalvazo_entertainment", (Integer) null, string15, "https://glowbox.example/url/integrations/screen_mirror")));
                break;
            // SLACK is the only type under the Stay_informed_at_a_glance heading, and its link
            // title is fixed, untranslated text.
            case SLACK:
                String string16 = this.context.getString(R.string.Stay_informed_at_a_glance);
                Intrinsics.checkNotNullExpressionValue(string16, "context.getString(R.stri\u2026tay_informed_at_a_glance)");
                integrationLinkGroup = new IntegrationLinkGroup(string16, CollectionsKt.listOf(new IntegrationLink("connect_to_slack", (Integer) null, "Connect to Slack", "https://glowbox.slack.example/apps/YOUR_SLACK_APP_ID-glowbox")));
                break;
            // Any IntegrationType value without a case above throws NoWhenBranchMatchedException
            // here. getIntegrations, by contrast, answers an unknown product with an empty list.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Wraps the single group so every type yields a list; JALVAZO_SKY and JALVAZO_TIME never
        // reach this line.
        return CollectionsKt.listOf(integrationLinkGroup);
    }
}
