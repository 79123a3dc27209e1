/*
 * Builds a page of floors from a PageConfig, turning each section in mDatas into a Floor in order;
 * getAppGuessFloor then finds the guess-type floor among them.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.PageConfig;
import com.alrarix.m.app.model.SectionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloorPage extends FieldCopyEntity {
	public String title;
	public String description;
	public String shareIcon;
	public String backgroundUrl;
	public String backgroundColor;
	public boolean repeat;
	public int width;
	public List floors;
	
	
	/**
	 * Returns the first floor whose mType is FLOOR_TYPE_GUESS, or null when floors is null or
	 * contains no such floor.
	 */
	public Floor getAppGuessFloor() {
		if(floors != null){
			for(Iterator iterator = floors.iterator(); iterator.hasNext();){
				Floor floor = (Floor)iterator.next();
				if(Floor.FLOOR_TYPE_GUESS.equals(floor.mType))
					return floor;
			}
			return null;
		}else{
			return null;
		}
	}

	@Override
	public void setValue(Object obj) {
		super.setValue(obj);
		if ((obj != null && obj instanceof PageConfig)) {
			PageConfig s = (PageConfig) obj;
			if (s.mDatas != null) {
				// floors is replaced on each call with a PageConfig that has sections; when mDatas
				// is null, the previous list is kept.
				this.floors = new ArrayList();
				SectionData secData = null;
				Floor floor = null;
				Iterator it = s.mDatas.iterator();
				while (it.hasNext()) {
					secData = (SectionData)it.next();
					floor = new Floor();
					floor.setValue(secData);
					this.floors.add(floor);
				}
			}
		}
	}
}
