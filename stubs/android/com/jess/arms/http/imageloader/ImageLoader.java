/* Stand-in for the MVPArms framework (not served by any registry): the project only injects it; images load
 * through GlideArms. */
package com.jess.arms.http.imageloader;

public class ImageLoader {
}
