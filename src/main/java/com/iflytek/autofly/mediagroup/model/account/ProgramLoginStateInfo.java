/*
 * Wraps one program-service user in a public mutable field.
 */
package com.iflytek.autofly.mediagroup.model.account;

import com.iflytek.autofly.ent.repository.entity.program.UserInfoEntity;

public class ProgramLoginStateInfo {
    public UserInfoEntity mProgramUser;
}
