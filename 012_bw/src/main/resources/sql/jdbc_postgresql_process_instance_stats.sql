-- Table of the process instance statistics appender (PostgreSQL): ProcessInstanceStatsDBAppender writes
-- one row per process instance, each field of the logged line as text, in the order of SQLQueryBuilder.

CREATE TABLE IF NOT EXISTS process_instance_stat_table (
    application_name text,
    application_version text,
    module_name text,
    module_version text,
    component_process_name text,
    jobid text,
    parent_process_name text,
    parent_process_instanceid text,
    process_name text,
    process_instaceid text,
    start_time text,
    end_time text,
    elasped_time text,
    eval_time text,
    status text
);
