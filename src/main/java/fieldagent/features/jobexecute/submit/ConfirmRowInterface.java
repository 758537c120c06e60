/*
 * Contract shared by confirmation row holders: inflate a row for one request under a parent and
 * return that row.
 */
package fieldagent.features.jobexecute.submit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.brivovex.core.business.models.v2.JobInfoRequest;

public interface ConfirmRowInterface {
    View inflate(JobInfoRequest jobInfoRequest, LayoutInflater inflater, ViewGroup parent);
}
