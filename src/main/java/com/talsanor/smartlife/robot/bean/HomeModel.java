/*
 * AliPageModel subclass whose data field holds a list of HomeBean entries.
 */
package com.talsanor.smartlife.robot.bean;

import com.talsanor.alisdk.model.AliPageModel;
import com.talsanor.smartlife.user.bean.HomeBean;

import java.util.List;

public class HomeModel extends AliPageModel {

    public List<HomeBean> data;
}
