/*
 * Repository for Sensitivity entries with one lookup by exact name; duplicate names make this
 * single-result query throw.
 */
package com.tortevex.dao.sensitivity;

import com.tortevex.entity.sensitivity.Sensitivity;

import org.alqframework.orm.hibernate.BaseDao;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface SensitivityDao extends BaseDao<Sensitivity> {
    @Query("select s from Sensitivity s where s.name=:name")
    Sensitivity findByName(@Param("name") String name);
}
