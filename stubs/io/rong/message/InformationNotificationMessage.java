/* Stand-in for the Rong IM SDK (not served): keeps IM state in the app's process. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class InformationNotificationMessage extends MessageContent {
}
