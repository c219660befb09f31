/*
 * Holds a read-only set of camera options and builds one from scratch or from another config.
 * Camera2Config only stores a Config, and every read method falls through to the ReadableConfig
 * default, which reads through getConfig(). ConfigBuilder gathers options in a mutable bundle:
 * callers insert them through getMutableConfig(), or from() brings them over from another config.
 * build() then turns them into an OptionsBundle wrapped in a new Camera2Config.
 */
package camera.compat;

import androidx.camera.core.ExtendableBuilder;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

public class Camera2Config implements ReadableConfig {
    private final Config options;

    public Camera2Config(Config mutOpt) {
        this.options = mutOpt;
    }

    @Override
    public Config getConfig() {
        return options;
    }


    @Override
    public Config.OptionPriority getOptionPriority(Config.Option id) {
        // Like the other overrides here, this only calls the interface default, so its behavior
        // follows the stored config.
        return ReadableConfig.super.getOptionPriority(id);
    }

    @Override
    public Object retrieveOption(Config.Option id) {
        return ReadableConfig.super.retrieveOption(id);
    }

    @Override
    public boolean containsOption(Config.Option id) {
        return ReadableConfig.super.containsOption(id);
    }

    @Override
    public Set getPriorities(Config.Option id) {
        return ReadableConfig.super.getPriorities(id);
    }

    @Override
    public void findOptions(String prefix, Config.OptionMatcher callback) {
        ReadableConfig.super.findOptions(prefix, callback);
    }

    @Override
    public Set listOptions() {
        return ReadableConfig.super.listOptions();
    }

    @Override
    public Object retrieveOptionWithPriority(Config.Option id, Config.OptionPriority priority) {
        return ReadableConfig.super.retrieveOptionWithPriority(id, priority);
    }

    @Override
    public Object retrieveOption(Config.Option id, Object value) {
        return ReadableConfig.super.retrieveOption(id, value);
    }

    public static final class ConfigBuilder implements ExtendableBuilder {

        private final MutableOptionsBundle builder;

        public ConfigBuilder() {
            builder = MutableOptionsBundle.create();
        }

        /**
         * Returns a {@link Camera2Config.ConfigBuilder} based on a {@link Config} instance.
         *
         * @param config The config used to initialize a {@link Camera2Config.ConfigBuilder}.
         * @return A {@link Camera2Config.ConfigBuilder} holding the options of {@code config}
         * whose ids start with "camera2.captureRequest.option.".
         */
        public static Camera2Config.ConfigBuilder from(Config config) {
            Camera2Config.ConfigBuilder builder = new Camera2Config.ConfigBuilder();

            // Only ids that begin with this prefix are visited; other options in config are left
            // out of the new builder.
            config.findOptions("camera2.captureRequest.option.",
                    opt -> ConfigBuilder.copyOption(builder, config, opt));

            return builder;
        }

        private static boolean copyOption(
                Camera2Config.ConfigBuilder builder,
                Config config,
                Config.Option opt) {
            // The source option's priority is kept along with its value, so a later lookup by
            // priority sees the same level.
            builder.getMutableConfig().insertOption(opt,
                    config.getOptionPriority(opt), config.retrieveOption(opt));
            // Returning true lets findOptions go on to the next matching option instead of
            // stopping after the first.
            return true;
        }

        @Override
        public MutableConfig getMutableConfig() {
            return builder;
        }

        public Camera2Config build() {
            // Each call builds a new Camera2Config from the options the builder holds at that
            // moment.
            return new Camera2Config(OptionsBundle.from(builder));
        }
    }
}
