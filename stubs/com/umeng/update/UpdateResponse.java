/* Stand-in for the Umeng update SDK's answer: there is no release server, so it carries nothing. */
package com.umeng.update;

public class UpdateResponse {
}
