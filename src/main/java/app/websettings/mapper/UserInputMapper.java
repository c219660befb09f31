/*
 * Translates user-input dialog requests between the native UserInputRequest and the page's JSON
 * object. The input type enum maps to and from the strings text, password and number, and the
 * character limit maps to and from a nullable max length. Going out, a type with no string throws.
 * Coming in, an unknown or missing type string falls back to TEXT and a missing limit to 2049.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.data.websettings.UserInputJsObject;
import com.jalvazo.platform.sky.model.websettings.UserInputRequest;
import com.jalvazo.platform.sky.model.websettings.UserInputType;

import kotlin.NoWhenBranchMatchedException;

public abstract class UserInputMapper {
    public static final UserInputJsObject toUserInputJsObject(UserInputRequest userInputRequest) {
        String str;
        Intrinsics.checkNotNullParameter(userInputRequest, "<this>");

        String id = userInputRequest.getId();
        String title = userInputRequest.getTitle();
        String value = userInputRequest.getValue();
        // Only TEXT, PASSWORD and NUMBER have a string; any other value reaches the default branch
        // and throws NoWhenBranchMatchedException instead of sending a type.
        switch (userInputRequest.getType()) {
            case TEXT:
                str = "text";
                break;
            case PASSWORD:
                str = "password";
                break;
            case NUMBER:
                str = "number";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Integer maxLength = userInputRequest.getCharLimit();

        return new UserInputJsObject(id, title, value, str, maxLength);
    }

    public static final UserInputRequest toUserInputRequest(UserInputJsObject userInputJsObject) {
        UserInputType userInputType;
        Intrinsics.checkNotNullParameter(userInputJsObject, "<this>");
        String id = userInputJsObject.getId();
        String title = userInputJsObject.getTitle();
        String value = userInputJsObject.getValue();

        String type = userInputJsObject.getType();
        if (type != null) {
            // The switch on hashCode picks a candidate literal, and equals then confirms it,
            // because different strings can share a hash; a matching hash with different text
            // falls back to TEXT.
            switch (type.hashCode()) {
                case -1034364087:
                    if (type.equals("number")) {
                        userInputType = UserInputType.NUMBER;
                        break;
                    }
                    userInputType = UserInputType.TEXT;
                    break;
                case 3556653:
                    // The result of equals is not used here: TEXT is chosen whether or not the
                    // string is exactly text.
                    type.equals("text");
                    userInputType = UserInputType.TEXT;
                    break;
                case 1216985755:
                    if (type.equals("password")) {
                        userInputType = UserInputType.PASSWORD;
                        break;
                    }
                    userInputType = UserInputType.TEXT;
                    break;
                default:
                    userInputType = UserInputType.TEXT;
                    break;
            }
        } else {
            userInputType = UserInputType.TEXT;
        }
        UserInputType userInputType2 = userInputType;
        Integer maxLength = userInputJsObject.getCharLimit();

        // 2049 applies only when the page omits the limit; a given value, even 0 or a negative
        // number, is passed on unchanged.
        int charLimit = 2049;
        if (maxLength != null) {
            charLimit = maxLength.intValue();
        }
        return new UserInputRequest(id, title, value, userInputType2, charLimit);
    }
}
