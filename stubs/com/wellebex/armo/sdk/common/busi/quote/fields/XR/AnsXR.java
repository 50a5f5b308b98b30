// Stands in for the vendor SDK's ex-right records of one code.
package com.wellebex.armo.sdk.common.busi.quote.fields.XR;

import java.util.ArrayList;
import java.util.List;

public class AnsXR {

	public List<XRItem> xrItemList = new ArrayList<XRItem>();
}
