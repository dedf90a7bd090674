/*
 * Adapts a Boundary record into a row item for a multi-type list adapter. The copy constructor
 * reads every measurement through the getters and passes the values to the full constructor, which
 * hands them to Boundary. getItemType reports one fixed view type. Serializable lets a row be put
 * into an Intent or Bundle.
 */
package com.dornenex.healthu.boundary.vo;

import androidx.annotation.Keep;

import com.dornenex.healthu.entity.Boundary;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class BoundaryRecordBodyVo extends Boundary implements Serializable, MultiItemEntity {

    public BoundaryRecordBodyVo(Long id, int flag, String infoId, String uid, int type,
                                double neck, double shoulder, double bust,
                                double armLeft, double armRight,
                                double waist, double hipline,
                                double thighLeft, double thighRight,
                                double shankLeft, double shankRight,
                                String timeStamp) {
        super(id,flag,infoId,uid,type,neck,shoulder,bust,armLeft,armRight,waist,hipline,thighLeft,thighRight,shankLeft,shankRight,timeStamp);
    }
    public BoundaryRecordBodyVo() {
    }
    /**
     * Copies b field by field into a new instance, so b must be non-null.
     */
    public BoundaryRecordBodyVo(Boundary b) {
        this(b.getId(),
                b.getFlag(),
                b.getInfoId(),
                b.getUid(),
                b.getType(),
                b.getNeck(), b.getShoulder(),
                b.getBust(),
                b.getArmLeft(), b.getArmRight(),
                b.getWaist(),
                b.getHipline(),
                b.getThighLeft(), b.getThighRight(),
                b.getShankLeft(), b.getShankRight(),
                b.getTimeStamp());
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so all rows of this class bind with the same layout.
        return 0;
    }

}
