/*
 * Stored drawer entry with its position, text, links and a badge; update refreshes part of it from
 * JSON.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import org.json.JSONObject;

@Entity public class DynamicDrawerItem {

  @Id() public long id;
  public int rowIndex;
  public int sectionIndex;
  public String title;
  public String imageUrl;
  public String webViewUrl;
  public String badgeText;
  public String badgeApiUrl;
  public boolean enabled;

  /**
   * Sets only the URL, badge text and indexes, and leaves title, imageUrl and badgeApiUrl as they
   * were. Missing indexes become 0, and every updated item ends up enabled.
   */
  public void update(JSONObject params) {
    webViewUrl = params.optString("webViewUrl");
    badgeText = params.optString("badgeText");
    sectionIndex = params.optInt("sectionIndex");
    rowIndex = params.optInt("rowIndex");
    enabled = true;
  }

  public boolean isEnabled() {
      return enabled;
  }
}
