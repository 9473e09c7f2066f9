package com.iflytek.autofly.ent.repository.entity.program;

/**
 * 服务端应答，调用方不读取其成员
 */
public class UserEntity {
}
